package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

public class KeywordsGroup extends DomainsGroup {

    public Vector getAutoTextChildren() {
        // A new Vector is built on each call. These 20 operators and keywords are offered as
        // auto-text, in this order.
        Vector keywordVector = new Vector();
            keywordVector.addElement(new DatabaseObject("AND"));
        keywordVector.addElement(new DatabaseObject("OR"));
        keywordVector.addElement(new DatabaseObject("NOT"));
        keywordVector.addElement(new DatabaseObject("<"));
        keywordVector.addElement(new DatabaseObject("="));
        keywordVector.addElement(new DatabaseObject(">"));
        keywordVector.addElement(new DatabaseObject("<="));
        keywordVector.addElement(new DatabaseObject(">="));
        keywordVector.addElement(new DatabaseObject("<>"));
        keywordVector.addElement(new DatabaseObject("IS NULL"));
        keywordVector.addElement(new DatabaseObject("IS NOT NULL"));
        keywordVector.addElement(new DatabaseObject("LIKE"));
        keywordVector.addElement(new DatabaseObject("BETWEEN"));
        keywordVector.addElement(new DatabaseObject("IN"));
        keywordVector.addElement(new DatabaseObject("EXISTS"));
        keywordVector.addElement(new DatabaseObject("IS"));
        keywordVector.addElement(new DatabaseObject("ALL"));
        keywordVector.addElement(new DatabaseObject("ANY"));
        keywordVector.addElement(new DatabaseObject("SOME"));
        keywordVector.addElement(new DatabaseObject("INSTANCEOF"));

        return keywordVector;
    }
    
    public KeywordsGroup(DatabaseObject parent) {
	super(parent, ApplicationUI.getTextMessage("CV_KeyWord"));
    }
}
