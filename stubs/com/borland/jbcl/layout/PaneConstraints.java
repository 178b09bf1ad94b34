// Stand-in for the JBCL PaneConstraints: where SplitPanel puts a pane, next to a named one, and its share.
package com.borland.jbcl.layout;

public class PaneConstraints {
    public static final String TOP = "Top";
    public static final String LEFT = "Left";
    public static final String RIGHT = "Right";

    public String name;
    public String splitComponentName;
    public String position;
    public float proportion;

    public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
        this.name = name;
        this.splitComponentName = splitComponentName;
        this.position = position;
        this.proportion = proportion;
    }
}
