/*
 * An editor for Java object values that cannot be changed: every getValue call shows a message
 * dialog and then returns the object stored by startEdit, unchanged.
 */
package app.domain.view;

import c8e.dialogs.MessageDialogs;
import c8e.ui.ApplicationUI;

import java.awt.Frame;

public class ObjectEditor extends DataEditor
{

    /**
     * Parent frame for the message dialog, taken from the constructor.
     */
    Frame frame;

    public Object getValue()
    {
        MessageDialogs.showMessage(frame, ApplicationUI.getTextMessage("CV_AJavaObjeCannBeEditH"), ApplicationUI.getTextMessage("CV_Mess_166"));
        return data;
    }

    public ObjectEditor(Frame frame1)
    {
        frame = frame1;
    }
}
