/*
 * Offers a fixed list of 20 SQL operators and keywords as auto-text suggestions for the group's
 * parent.
 */
package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

public class KeywordsGroup extends DomainGroup {

    public Vector getAutoTextChildren() {
        // A new vector of new Domain objects is built on every call. Phrases such as "IS NOT NULL"
        // form a single entry, so they are offered whole.
        Vector keywordVector = new Vector();
            keywordVector.addElement(new Domain("AND"));
        keywordVector.addElement(new Domain("OR"));
        keywordVector.addElement(new Domain("NOT"));
        keywordVector.addElement(new Domain("<"));
        keywordVector.addElement(new Domain("="));
        keywordVector.addElement(new Domain(">"));
        keywordVector.addElement(new Domain("<="));
        keywordVector.addElement(new Domain(">="));
        keywordVector.addElement(new Domain("<>"));
        keywordVector.addElement(new Domain("IS NULL"));
        keywordVector.addElement(new Domain("IS NOT NULL"));
        keywordVector.addElement(new Domain("LIKE"));
        keywordVector.addElement(new Domain("BETWEEN"));
        keywordVector.addElement(new Domain("IN"));
        keywordVector.addElement(new Domain("EXISTS"));
        keywordVector.addElement(new Domain("IS"));
        keywordVector.addElement(new Domain("ALL"));
        keywordVector.addElement(new Domain("ANY"));
        keywordVector.addElement(new Domain("SOME"));
        keywordVector.addElement(new Domain("INSTANCEOF"));

        return keywordVector;
    }
    
    public KeywordsGroup(Domain parent) {
	super(parent, ApplicationUI.getTextMessage("CV_KeyWord"));
    }
}
