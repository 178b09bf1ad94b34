// Stand-in for the JBCL FieldControl: a single-line text field.
package com.borland.jbcl.control;

import javax.swing.JTextField;

/**
 * Plain text field only; JBCL's FieldControl also binds to a data set column.
 */
public class FieldControl extends JTextField {
}
