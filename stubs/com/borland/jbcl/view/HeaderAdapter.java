// Stand-in for the JBCL HeaderAdapter: empty HeaderListener to subclass.
package com.borland.jbcl.view;

public class HeaderAdapter implements HeaderListener {
    public void headerItemClicked(HeaderEvent e) {
    }
}
