// Stand-in for the JBCL Message dialog: a modal JOptionPane with one button per flag of the button set
// (OK 1, YES 2, NO 4, CANCEL 8, in that order, captioned by the given labels); getResult is the pressed flag.
package com.borland.jbcl.control;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Message {
    public static final int OK = 1;
    public static final int YES = 2;
    public static final int NO = 4;
    public static final int CANCEL = 8;
    private static final String[] DEFAULT_LABEL_KEYS = {"OptionPane.okButtonText", "OptionPane.yesButtonText",
                                                        "OptionPane.noButtonText", "OptionPane.cancelButtonText"};

    private int buttonSet = OK;
    private String[] labels;
    private Frame frame;
    private String title;
    private String message;
    private int result;

    public void setButtonSet(int buttonSet) {
        this.buttonSet = buttonSet;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Closing the dialog without a button counts as CANCEL, else NO, else OK, whichever the set has. */
    public void show() {
        List<Integer> flags = new ArrayList<>();
        List<String> captions = new ArrayList<>();
        for (int bit = 0; bit < 4; bit++)
            if ((buttonSet & (1 << bit)) != 0) {
                flags.add(1 << bit);
                captions.add(labels != null && flags.size() <= labels.length ? labels[flags.size() - 1]
                                                                             : UIManager.getString(DEFAULT_LABEL_KEYS[bit]));
            }
        Object[] options = captions.toArray();
        int choice = JOptionPane.showOptionDialog(frame, message, title, JOptionPane.DEFAULT_OPTION,
                                                  JOptionPane.PLAIN_MESSAGE, null, options, options.length > 0 ? options[0] : null);
        if (choice >= 0 && choice < flags.size())
            result = flags.get(choice);
        else
            result = (buttonSet & CANCEL) != 0 ? CANCEL : (buttonSet & NO) != 0 ? NO : OK;
    }

    public int getResult() {
        return result;
    }
}
