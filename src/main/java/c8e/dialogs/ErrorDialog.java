/*
 * Shows a message built from an exception in a scrolling text area, with an OK button; OK or Enter
 * on it disposes the dialog. The Throwable constructor fills the text first, then lays out, sizes,
 * centers and shows itself as a modal dialog. The other constructors build an empty dialog, and
 * callers append text with setExceptionMessages. setExceptionMessages chooses the text by
 * exception type. It unwraps a DataSetException's chain, walks an SQLException chain link by link,
 * prints fixed localized lines for a few types, and otherwise dumps the full stack trace.
 */
package c8e.dialogs;

import app.common.AppConstants;
import app.bririrex.DisposeOnCloseAdapter;
import app.bririrex.EditTextArea;
import app.support.ConnectionSettings;
import c8e.ui.ApplicationUI;

import com.borland.dx.dataset.DataSetException;
import com.borland.jb.util.ExceptionChain;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/** Dialog to display various errors and exceptions.*/
public class ErrorDialog extends JDialog {
  /**
   * Holds the OK button at grid row 1 and the scroll pane at row 0; jbInit wires them together.
   */
  JPanel panel1 = new JPanel();
  JButton buttonOK = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  EditTextArea textArea1 = new EditTextArea();

  public ErrorDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    
    // A failed jbInit is only printed, and construction still adds, packs and centers whatever was
    // built.
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    getContentPane().add(panel1);
    pack(); 
    postInit();
  }
  
  public ErrorDialog(Frame frame, String title) {
    this(frame, title, false);
  }

  /**
   * Text goes into textArea1 before jbInit runs; this works because the field already exists and
   * jbInit only places it in the scroll pane's viewport.
   */
  public ErrorDialog(Frame frame, Throwable t) {
    super(frame, ApplicationUI.getTextMessage("CV_ErroMess", ConnectionSettings.getSysVisualProductName()), true);
    // A null Throwable leaves the text area empty here, although setExceptionMessages itself has a
    // branch for null.
    if (t != null) {
      setExceptionMessages(t);
    }
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    
    getContentPane().add(panel1);
    pack();  
    postInit();
    // The dialog is modal, so show() blocks and this constructor does not return until the user
    // closes the dialog.
    show(); 
  }
  
  public void jbInit() throws Exception  {
    panel1.setLayout(gridBagLayout1);
    buttonOK.setText(AppConstants.STR_OK);
    buttonOK.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        buttonOK_keyPressed(e);
      }
    }); 
    buttonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOK_actionPerformed(e);
      }
    }); 
    addWindowListener(new DisposeOnCloseAdapter());
    // The OK button has zero weights and sits at the bottom; the extra 12 pixels of internal
    // padding widen it.
    panel1.add(buttonOK,  new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 12, 0));
    // Weight 1.0 on both axes with BOTH fill lets the text area take all extra space when the
    // dialog is resized.
    panel1.add(jScrollPane1, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 0, 0, 3), 0, 0));
    jScrollPane1.getViewport().add(textArea1, null);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    
  }
  
  public void postInit () {
    // The fixed 640x280 size replaces whatever pack() computed, and it must be set before
    // centering, because centering reads getSize().
    this.setSize(new Dimension(640, 280));
    centerOnScreen();
  }
  
  public void centerOnScreen(){
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    // Example: on a 1920x1080 screen a 640x280 dialog is placed at ((1920-640)/2, (1080-280)/2) =
    // (640, 400).
    this.setLocation((dim.width - frameSize.width) / 2, (dim.height - frameSize.height) / 2);
  }
  
  /** Appends the messages of an exception to the text area.
    * @param t an exception to be displayed
    */
  public void setExceptionMessages (Throwable t){
    Throwable thr = t;
    String lineSeparator = System.getProperty("line.separator");
    // Falls back to "\n" when the platform separator property is missing or empty, so every
    // appended line still ends.
    if (lineSeparator == null || lineSeparator.length()==0) {
      lineSeparator = "\n";
    }
    // A DataSetException with no chain gets a one-line message and returns early. With a chain,
    // the chained exception replaces it and goes through the type checks below.
    if (thr instanceof DataSetException){
      ExceptionChain chain= ((DataSetException)thr).getExceptionChain();
      if (chain == null){
        // Error code 37 gets its own localized message in place of the exception text.
        if ( ((DataSetException)thr).getErrorCode() == 37) {
          textArea1.append(new StringBuffer().append(ApplicationUI.getTextMessage("CV_ThisTablHasNoUniqRow")).append(lineSeparator).toString());
        }
        else {
          String txt = thr.getMessage();
          // This one exact message text is swapped for a localized message; any other text is
          // shown as it is.
          if (txt.equals("Missing or invalid characters in field")){
            txt = ApplicationUI.getTextMessage("CV_dataSetErr1");
          }
          textArea1.append(new StringBuffer().append(txt).append(lineSeparator).toString());
        }
        return;
      }
      else {
        thr = chain.getException();
      }
    }
    if (thr instanceof java.sql.SQLException){
      String sqlState;
      int code;
      java.sql.SQLException sqe = (java.sql.SQLException) thr;
      boolean first = true;
      // Each SQLException in the chain adds its SQLState (or a no-state note), its error code and
      // its message. Only the first one also prints the header line. The SQLState text has no
      // separator after it, so it shares a line with the error code. The loop ends when
      // getNextException returns null.
      while(sqe != null) {
        sqlState = sqe.getSQLState();  
        code = sqe.getErrorCode();     
        if (first){
          textArea1.append(new  StringBuffer().append(ApplicationUI.getTextMessage("CV_DataAcceResuInSqlExc")).append(lineSeparator).toString());                
          first = false;
        }   
        if (sqlState != null) {
          textArea1.append(ApplicationUI.getTextMessage("CV_Sqls", sqlState));
        }
        else {
          textArea1.append(ApplicationUI.getTextMessage("CV_NoSqls"));
        }
        textArea1.append(new StringBuffer().append(ApplicationUI.getTextMessage("CV_ErroCode",ApplicationUI.getNumberAsString( code ))).append(lineSeparator).toString()); 
        textArea1.append(new StringBuffer().append(sqlErrorMessage(sqe)).append(lineSeparator).toString());
        sqe = sqe.getNextException();
      }
    }
    else if (thr instanceof java.lang.IllegalStateException){
      textArea1.append(ApplicationUI.getTextMessage("CV_TherIsADataTypeMisMa"));
    }
    else if (thr instanceof java.lang.OutOfMemoryError ){
      textArea1.append(new StringBuffer().append(ApplicationUI.getTextMessage("CV_OutOfMemoNumbOfRowsI")).append(lineSeparator).toString());
      textArea1.append(new StringBuffer().append(ApplicationUI.getTextMessage("CV_AvaiMemoClicOnSomeOt")).append(lineSeparator).toString());
      textArea1.append(new StringBuffer().append(ApplicationUI.getTextMessage("CV_MemoForPropExecRestT")).append(lineSeparator).toString());
      textArea1.append(new StringBuffer().append(ApplicationUI.getTextMessage("CV_MemoUsinMxAndMsOpti")).append(lineSeparator).toString() );
      textArea1.append(new StringBuffer().append(lineSeparator).append(ApplicationUI.getTextMessage("CV_PleaContClouTechSupp")).append(lineSeparator).toString() );
    }
    else if (thr == null) {
      String nullStr = ApplicationUI.getTextMessage("CV_NullExce");
      textArea1.append(new StringBuffer().append(nullStr).append(lineSeparator).toString());
    }
    else {
      // Any other type, including other Errors, gets its complete stack trace as text.
      textArea1.append (stackTraceText(thr));
    } 
  }
  
  /**
   * Boolean.getBoolean reads the system property SysVisual.showSQLStackTrace. Only the value
   * "true" (in any case) switches from the plain message to the full stack trace.
   */
  private String sqlErrorMessage (SQLException sqle){
    if (Boolean.getBoolean("SysVisual.showSQLStackTrace")){
      return stackTraceText(sqle);
    }
    else {
      return sqle.getMessage();
    }
  }
  
  /**
   * Prints the stack trace into an in-memory writer and returns it as one string. A failure on
   * close is printed, and the text is still returned.
   */
  private String stackTraceText(Throwable exception){
    StringWriter strWriter = new StringWriter();
    exception.printStackTrace(new PrintWriter(strWriter));
    strWriter.flush();
    String str = strWriter.toString(); 
    try {
       strWriter.close();
    }
    catch (Exception ex){
      ex.printStackTrace();
    }
    return str;
  }

  void buttonOK_actionPerformed(ActionEvent e) {
    this.dispose();
  }  

  /**
   * Only Enter closes the dialog; any other key pressed on the OK button is ignored.
   */
  public void buttonOK_keyPressed(KeyEvent e) {
    if (e.getKeyCode() ==  KeyEvent.VK_ENTER) {
      this.dispose();  
    }
  } 
}
