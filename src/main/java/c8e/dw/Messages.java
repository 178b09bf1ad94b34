/*
 * Shows a JBCL Message box with a chosen button set and returns the code of the button pressed.
 * The button constants are bit flags: OK 1, YES 2, NO 4 and CANCEL 8. The combined sets are their
 * sums, for example YES_NO 6 is 2+4 and YES_NO_CANCEL 14 is 2+4+8. Every overload fills in
 * defaults and ends in the five-argument showMessage, which maps optionType to a button set and a
 * label array of matching length. The class has only static members and a protected constructor.
 */
package c8e.dw;

import com.borland.jbcl.control.Message;

import java.awt.Frame;

public class Messages {

  public static final int YES = 2;
  public static final int NO = 4;
  public static final int YES_NO = 6;
  public static final int YES_NO_CANCEL = 14;
  public static final int CANCEL = 8;
  public static final int OK_CANCEL = 9;
  public static final int OK = 1;

  /**
   * Message kinds are plain sequential codes from 1 to 5, not flags; only the three-argument
   * overload reads them, to pick a title.
   */
  public static final int INFORMATION_MESSAGE = 1;
  public static final int WARNING_MESSAGE = 2;
  public static final int PLAIN_MESSAGE = 3;
  public static final int ERROR_MESSAGE = 4;
  public static final int QUESTION_MESSAGE = 5;


  /**
   * Each label array holds one entry per flag in its button set; for example, YES_NO_CANCEL_LABELS
   * has three entries for the value 14.
   */
  static final String[] YES_LABELS = {app.common.AppConstants.STR_YES};
  static final String[] NO_LABELS = {app.common.AppConstants.STR_NO};
  static final String[] YES_NO_LABELS = {app.common.AppConstants.STR_YES, app.common.AppConstants.STR_NO};
  static final String[] YES_NO_CANCEL_LABELS =
      {app.common.AppConstants.STR_YES, app.common.AppConstants.STR_NO, app.common.AppConstants.STR_CANCEL};
  static final String[] OK_LABELS =
      {app.common.AppConstants.STR_OK};
  static final String[] OK_CANCEL_LABELS =
      {app.common.AppConstants.STR_OK, app.common.AppConstants.STR_CANCEL};
  static final String[] CANCEL_LABELS =
      {app.common.AppConstants.STR_CANCEL};

  /**
   * Shows a modal message with the button set given by optionType
   * and returns the button the user pressed.
   */
  public final static int showMessage(Frame parent,
                               Object contents,
                               String title,
                               int messageType,
                               int optionType) {

    // convert contents to something we can display
    String message = null;
    // Null contents become an empty string, so toString is never called on null.
    if(contents != null) {
      message = contents.toString();
    }
    else {
      message = "";
    }

    // initialize options labels and buttonset from
    // currently known values for optionType
    Message msg = new Message();
    switch(optionType){
    case OK:
      msg.setButtonSet(OK);
      msg.setLabels(OK_LABELS);
      break;

    case CANCEL:
      msg.setButtonSet(CANCEL);
      msg.setLabels(CANCEL_LABELS);
      break;

    case OK_CANCEL:
      msg.setButtonSet(OK_CANCEL);
      msg.setLabels(OK_CANCEL_LABELS);
      break;

    case YES:
      msg.setButtonSet(YES);
      msg.setLabels(YES_LABELS);
      break;

    case NO:
      msg.setButtonSet(NO);
      msg.setLabels(NO_LABELS);
      break;

    case YES_NO:
      msg.setButtonSet(YES_NO);
      msg.setLabels(YES_NO_LABELS);
      break;

    case YES_NO_CANCEL:
      msg.setButtonSet(YES_NO_CANCEL);
      msg.setLabels(YES_NO_CANCEL_LABELS);
      break;

    // Any optionType not listed, such as 0 or 3, falls back to a single OK button with the OK
    // label.
    default:
      msg.setButtonSet(OK);
      msg.setLabels(OK_LABELS);
    }

    msg.setFrame(parent);
    msg.setTitle(title);
    msg.setMessage(message);
    msg.show();

    int result = msg.getResult();
    // Each case reassigns the value it matched, so the result, listed or not, is returned exactly
    // as getResult reported it.
    switch(result){
    case CANCEL:
      result = CANCEL;
      break;
    case NO:
      result = NO;
      break;
    case OK:
      result = OK;
      break;
    case YES:
      result = YES;
    }
    return result;
  }

  /**
   * Passes messageType through and defaults the button set to a single OK.
   */
  public final static int showMessage(Frame parent,
                               Object contents,
                               String title,
                               int messageType) {

    return showMessage(parent, contents, title, messageType,
                       OK);

  }

  /**
   * Uses the STR_CLOUDVIEW title, PLAIN_MESSAGE and a single OK button.
   */
  public final static int showMessage(Frame parent,
                                      Object contents) {
    return showMessage(parent,
                       contents,
                       app.common.AppConstants.STR_CLOUDVIEW,
                       PLAIN_MESSAGE,
                       OK);
  }

  public final static int showMessage(Frame parent,
                               Object contents,
                               String title) {
    return showMessage(parent,
                       contents,
                       title,
                       PLAIN_MESSAGE,
                       OK);
  }

  public final static int showMessage(Frame parent,
                               Object contents,
                               int messageType) {

    String title = app.common.AppConstants.STR_CLOUDVIEW; // default title

    // Only ERROR_MESSAGE changes the title, to STR_ERR; every other type, including unknown
    // values, keeps STR_CLOUDVIEW, and one OK button is shown.
    switch(messageType) {
    case ERROR_MESSAGE:
      title = app.common.AppConstants.STR_ERR;
      break;
    case QUESTION_MESSAGE:
      title = app.common.AppConstants.STR_CLOUDVIEW;
      break;
    case WARNING_MESSAGE:
      title = app.common.AppConstants.STR_CLOUDVIEW;
      break;
    case INFORMATION_MESSAGE:
      title = app.common.AppConstants.STR_CLOUDVIEW;
      break;
    case PLAIN_MESSAGE:
      title = app.common.AppConstants.STR_CLOUDVIEW;
      break;
    default:
      title = app.common.AppConstants.STR_CLOUDVIEW;
    }
    return showMessage(parent,
                       contents,
                       title,
                       messageType,
                       OK);
  }



  /**
   * Protected, so the class can be instantiated only inside the package or through a subclass;
   * every member is static anyway.
   */
  protected Messages() {
    super();
  }

}
