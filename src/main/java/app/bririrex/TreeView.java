/*
 * A TreeControl that ignores every setOpaque call.
 */
package app.bririrex;

import com.borland.jbcl.control.TreeControl;

public class TreeView extends TreeControl
{

    public void setOpaque(boolean flag)
    {
    }
}
