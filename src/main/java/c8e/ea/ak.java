/*
 * Starts the database tool either as a stand-alone window or inside an applet. Every constructor
 * first runs prepare, which loads the UI message class, calls exit if Swing can't be loaded, picks
 * a look and feel, sets database locking if it is not already set, and sends System.err to the log
 * file. A stand-alone start builds the v frame and opens the names given as arguments. An applet
 * start fills the applet with an r panel through init, jbInit and postInit, and setDatabases
 * forwards to whichever view exists.
 */
package c8e.ea;

import app.support.JdbcUrl;

import app.support.ErrorLogStream;

import app.bririrex.DisposeOnCloseAdapter;
import c8e.e.aq;
import c8e.eb.b;
import app.common.AppConstants;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class ak extends Applet {

	BorderLayout borderLayoutApplet = null;
	v frame;
	r visualDatabasePanel1;
    Applet applet = null;
	public Class appUIClass ;
	boolean packFrame = false;
	JdbcUrl connSource;

	FlowLayout flowLayout1 = new FlowLayout();

	private static Class aqClass;

	public static void exit(int status) {
        // Exits when SysVisual.systemExit is unset or set to 'true' in any letter case; any other
        // value, such as 'false', makes the call return without exiting.
        if (System.getProperty("SysVisual.systemExit") == null ||
            Boolean.getBoolean("SysVisual.systemExit")) {
            System.exit(status);
        }
	}

	private void configureDatabaseLock() {
        
	    // An explicit setting, even 'false', is left as it is.
	    if (System.getProperty("cloudscape.database.forceDatabaseLock") == null) {
            //force database locking unless already configured
            Properties props = System.getProperties();
            props.put ("cloudscape.database.forceDatabaseLock", "true");
            System.setProperties(props);
        }
	}
	
	public boolean swingInClasspath() {
		// On failure, shows a dialog built only from AWT, because Swing classes are unavailable.
		try {
			Class.forName("javax.swing.UIManager");
		} catch (Exception e) {
			showAWTErrorDialog();
			return false;
		}
		return true;
	}

	public void showAWTErrorDialog() {
		new Frame();
		Dialog d = new Dialog(new Frame(), AppConstants.STR_ERR, true);
		d.setSize(400, 150);
		d.setLayout(new FlowLayout(FlowLayout.LEFT));
		d.add(new Label(aq.getTextMessage(
                            "CV_TheSwinJarFi")));
		d.add(new Label(aq.getTextMessage(
                            "CV_ForHelpInFix")));
		d.add(new TextField("http://www.vendor.example/support/TechInfo/fyi_swing.html"));
		d.addWindowListener(new DisposeOnCloseAdapter());
		b.centerOnScreen(d);
		d.show();
	}


	public void redirectSystemErrToLog() {
		try {
			System.setErr(new ErrorLogStream(ah.logFileName()));
		} 
		catch (Exception e) {
		}
		
	}

	public void setLookAndFeel() {
        try {
            // Metal is used on any operating system whose name lacks 'WIN', or whenever
            // SysVisual.forceMetal is 'true'. Otherwise the Windows look and feel is loaded by
            // class name, and a failure only prints a stack trace.
            if ((System.getProperty("os.name").toUpperCase().
                 indexOf("WIN") == -1)
                 || Boolean.getBoolean("SysVisual.forceMetal")) { 
                MetalLookAndFeel mlaf = new MetalLookAndFeel();
                UIManager.setLookAndFeel(mlaf);
            }
            else {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void fixWindowsColorsBug() {
		try {
			// Replaces every lightGray color default with the system control color; this affects
			// only the look and feel that is current at call time.
			UIDefaults defs = UIManager.getDefaults();
			for (Enumeration keys = defs.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				Object value = defs.get(key);
				if (value instanceof Color) {
					if (((Color) value).equals(Color.lightGray)) {
						defs.put(key, SystemColor.control);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	public static void main(String[] args) {
		new ak(null, new JdbcUrl(true), args);
	}

	public void setDatabases(Vector dbs) {
		// frame is set only by a stand-alone start, so an applet start uses the panel.
		if (frame != null)
			frame.setDatabases(dbs);
		else
			visualDatabasePanel1.setDatabases(dbs);
	}


	  //Initialize the applet
	public void init() {

		try {
			// On a repeated init, the applet is cleared before jbInit adds the reused panel again.
			if (applet == null) 
				applet = this;
         	else {
				applet.removeAll();
				applet.invalidate();
			}
			
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	  //Get Applet information
	public String getAppletInfo() {
		return "Databases";
		}
	  //Get parameter info
	public String[][] getParameterInfo() {
		return null;
		}
	  //Component initialization
	public void jbInit() throws Exception  {
		// Works on applet, which is either this object or a host applet passed in; the r panel is
		// created once and reused on later calls.
		applet.setSize(new Dimension(650, 510));
		if (borderLayoutApplet == null)
			borderLayoutApplet = new BorderLayout();
		applet.setLayout(borderLayoutApplet);
        setLayout(flowLayout1);
		applet.setBackground(SystemColor.control);

		if (visualDatabasePanel1 == null)
		  	visualDatabasePanel1 = new r(this, connSource);

 		visualDatabasePanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		applet.add(visualDatabasePanel1, BorderLayout.CENTER);

		applet.validate();
		applet.repaint();
	}


	public void postInit() {
	}


    /**
     * Turns a missing class into an error, so callers need no checked-exception handling.
     */
    static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} 
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}


	//Construct the application
	public ak() {
		// Started by an applet host, which calls init itself after construction.
		prepare();
		// connSource is set here so that jbInit can hand it to the new r panel when the host later
		// calls init.
		this.connSource = new JdbcUrl();
	}

	public ak(String[] args) {
		// Passing no applet makes this a stand-alone window start.
		this(null, new JdbcUrl(), args);
	}

	/** What every start does before the program's window or applet panel is built. */
	private void prepare() {
		// Loaded once and cached in the static aqClass for later instances.
		appUIClass = aqClass != null ? aqClass : (aqClass = loadClass("c8e.e.aq"));
		if (!swingInClasspath()) {
			exit(0);
		}

		setLookAndFeel();
        configureDatabaseLock();
		redirectSystemErrToLog();
	}

	/**
	 * A null applet means a stand-alone start: the v frame is built, shown with its icon and then
	 * asked to open the names in args. Otherwise the host applet and connection source are stored
	 * before init, because jbInit passes connSource to the new panel.
	 */
	public ak(Applet applet, JdbcUrl connSource, String[] args) {
		prepare();

		if (applet == null) {
			frame = new v(connSource);
			
			// packFrame starts false, so validate runs unless the field is changed first.
			if (packFrame) {
			  	frame.pack();
			}
			else {
			    frame.validate();
		  	}

			frame.setIconImage(b.getSysVisualIcon());
			frame.setVisible(true);
			frame.openDatabases(args);
		}
		else {
   			this.applet = applet;
			this.connSource = connSource;
			init();
		}
	}

}
