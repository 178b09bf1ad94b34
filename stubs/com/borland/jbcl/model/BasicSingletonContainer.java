// Stand-in for the JBCL BasicSingletonContainer: a model holding one item (the project only constructs it).
package com.borland.jbcl.model;

public class BasicSingletonContainer {
    public BasicSingletonContainer() {
    }
}
