/*
 * Holds one database's encryption choices as plain fields and turns them into connection
 * attributes. Each int constant doubles as an index into its text array, so an int field can pick
 * the matching label. initDefaultInput sets a starting state, copyTo duplicates the state into
 * another model, and getEncryptionString reads it after any mix of setter calls.
 */
package COM.telvarel.ui.panel;

import c8e.e.Messages;

/**
 * Holds the database encryption settings and builds the matching
 * connection attribute string.
 */
public class EncryptionModel {
    /* Major encryption options */

    public static final int ENC_NONE = 0;
    public static final int ENC_DEFAULT = 1;
    public static final int ENC_CUSTOM = 2;

    public static final String ENC_NONE_TEXT =
        Messages.getTextMessage("CV_NoEnc");
    public static final String ENC_DEFAULT_TEXT =
        Messages.getTextMessage("CV_DefEnc");
    public static final String ENC_CUSTOM_TEXT =
        Messages.getTextMessage("CV_CustEnc");

    /**
     * Entry order must follow ENC_NONE, ENC_DEFAULT, ENC_CUSTOM so that an int choice maps to its
     * label.
     */
    public static final String ENC_OPTIONS[] =
    {
        ENC_NONE_TEXT,
        ENC_DEFAULT_TEXT,
        ENC_CUSTOM_TEXT
    };

    /* Feedback modes */
    public static final int FEEDBACK_CBC = 0;
    public static final int FEEDBACK_ECB = 1;
    public static final int FEEDBACK_CFB = 2;
    public static final int FEEDBACK_OFB = 3;

    public static final String FEEDBACK_CBC_TEXT = "CBC";
    public static final String FEEDBACK_ECB_TEXT = "ECB";
    public static final String FEEDBACK_CFB_TEXT = "CFB";
    public static final String FEEDBACK_OFB_TEXT = "OFB";

    /**
     * getEncryptionString indexes this array by encAlgorFeedbackMode, so entry order must match
     * the FEEDBACK_ constants.
     */
    public static final String FEEDBACK_MODES[] =
    {
        FEEDBACK_CBC_TEXT,
        FEEDBACK_ECB_TEXT,
        FEEDBACK_CFB_TEXT,
        FEEDBACK_OFB_TEXT
    };

    /* Padding modes */
    public static final int NO_PADDING = 0;
    public static final String NO_PADDING_TEXT = "NoPadding";

    /**
     * Only index 0 exists, so a custom string built with encAlgorPadding other than NO_PADDING
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String PADDING_OPTIONS[] =
    {
        NO_PADDING_TEXT
    };

    /* Encryption algorithms */
    public static final int ALGOR_DES = 0;
    public static final int ALGOR_DESEDE = 1;
    public static final int ALGOR_CUSTOM = 2;

    public static final String ALGOR_DES_TEXT = "DES";
    public static final String ALGOR_DESEDE_TEXT = "DESede";
    public static final String ALGOR_CUSTOM_TEXT = "CUSTOM";

    public static final String ALGOR_OPTIONS[] =
    {
        ALGOR_DES_TEXT,
        ALGOR_DESEDE_TEXT,
        ALGOR_CUSTOM_TEXT
    };

    /* Encryption data members */
    String encProvider = "";
    String bootPass = "";
    int encAlgor = ALGOR_DES;
    /**
     * The algorithm name written into the string comes from this text, not from encAlgor.
     */
    String encAlgorText = "";
    int encAlgorFeedbackMode = FEEDBACK_CBC;
    int encAlgorPadding = NO_PADDING;
    int dataEnc = ENC_NONE;

    /* constructor */
    public EncryptionModel(){};

    /**
     * Copies every field, so the target ends in the same state; string fields share the same
     * immutable objects.
     */
    public void copyTo( EncryptionModel m )
    {
        m.encProvider = encProvider;
        m.bootPass = bootPass;
        m.encAlgor = encAlgor;
        m.encAlgorText = encAlgorText;
        m.encAlgorFeedbackMode = encAlgorFeedbackMode;
        m.encAlgorPadding = encAlgorPadding;
        m.dataEnc = dataEnc;
    }

    /**
     * Unlike the field initializers, which leave ENC_NONE, this selects default encryption with
     * DES/CBC/NoPadding.
     */
    public void initDefaultInput()
    {
        encProvider = "com.sun.crypto.provider.SunJCE";
        bootPass = "";
        encAlgor = ALGOR_DES;
        encAlgorText = ALGOR_DES_TEXT;
        encAlgorFeedbackMode = FEEDBACK_CBC;
        encAlgorPadding = NO_PADDING;
        dataEnc = ENC_DEFAULT;
    }

    /**
     * Example: custom mode, password "abc", masked, provider P, DES/CBC gives
     * ";dataEncryption=true;bootPassword=<...>;encryptionProvider=P;encryptionAlgorithm=DES/CBC/NoPadding".
     */
    public String getEncryptionString(boolean maskBootPassword)
    {
        if (dataEnc == ENC_NONE)
            return "";

        String encryptionStr = ";dataEncryption=true";

        // An empty password adds no bootPassword attribute; the else belongs to the inner if, so
        // the flag only picks plain or placeholder text.
        if (bootPass.length() > 0)
            if (!maskBootPassword)
                encryptionStr += ";bootPassword=" + bootPass;
            else
                encryptionStr += ";bootPassword=<" +
                    Messages.getTextMessage("CV_NotDisp") +
                    ">";

        // Provider and algorithm are appended for any dataEnc other than ENC_NONE and ENC_DEFAULT.
        if (dataEnc == ENC_DEFAULT)
            return encryptionStr;

        encryptionStr += ";encryptionProvider=" + encProvider;
        encryptionStr += ";encryptionAlgorithm=" + encAlgorText + "/" +
            FEEDBACK_MODES[encAlgorFeedbackMode] + "/" +
            PADDING_OPTIONS[encAlgorPadding];

        return encryptionStr;
    }

    public String getEncProvider() { return encProvider; }
    public void setEncProvider(String encProvider) { this.encProvider = encProvider; }
    public int getDataEnc() { return dataEnc; }
    public void setDataEnc(int dataEnc) { this.dataEnc = dataEnc; }
    public String getBootPass() { return bootPass; }
    public void setBootPass(String bootPass) { this.bootPass = bootPass; }
    public int getEncAlgor() { return encAlgor; }
    public void setEncAlgor(int encAlgor) { this.encAlgor = encAlgor; }
    public String getEncAlgorText() { return encAlgorText; }
    public void setEncAlgorText(String encAlgorText) { this.encAlgorText = encAlgorText; }
    public int getEncAlgorFeedbackMode() { return encAlgorFeedbackMode; }
    public void setEncAlgorFeedbackMode(int encAlgorFeedbackMode) { this.encAlgorFeedbackMode = encAlgorFeedbackMode; }
    public int getEncAlgorPadding() { return encAlgorPadding; }
    public void setEncAlgorPadding(int encAlgorPadding) { this.encAlgorPadding = encAlgorPadding; }

}
