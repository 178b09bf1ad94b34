/*
 * Builds a four-item popup menu for a class chosen in a jar-file panel and turns each item click
 * into one call on an ApplicationReceiver, passing the class name currently selected in that
 * panel. Callers set the receiver and the panel, then show the menu returned by getPopupMenu.
 */
package c8e.menu;

import COM.telvarel.ui.panel.JarFileEditPanel;

import c8e.ui.ApplicationUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ClassTestMenu implements ActionListener {

    /**
     * Labels are looked up once, when the class is initialized, and every instance shares them.
     */
    public static final String STR_START_APP =  ApplicationUI.getTextMessage("CV_StarAppl");
    public static final String STR_TEST_CLASS_LOAD =  ApplicationUI.getTextMessage("CV_TestClasLoad");
    public static final String STR_CREATE_INST =  ApplicationUI.getTextMessage("CV_CreaNewInst");
    public static final String STR_CALL_STATIC_MHD =  ApplicationUI.getTextMessage("CV_CallStatMethExam");
    
	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem	menuStartApp = new JMenuItem( STR_START_APP );
	JMenuItem	menuTestClassLoader = new JMenuItem( STR_TEST_CLASS_LOAD );
	JMenuItem	menuCreateNewInst = new JMenuItem( STR_CREATE_INST );
	JMenuItem	menuCallStaticMethod = new JMenuItem( STR_CALL_STATIC_MHD );

	ApplicationReceiver receiver;
	JarFileEditPanel jarPanel;

	public ClassTestMenu() {

		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers this object as the listener on each item, then adds the items to the popup in this
	 * order: start, class-load test, new instance, static call.
	 */
	public void jbInit() throws Exception {
		menuStartApp.addActionListener( this );
		menuTestClassLoader.addActionListener( this );
		menuCreateNewInst.addActionListener( this );
		menuCallStaticMethod.addActionListener( this );
		popupMenu.add(menuStartApp);
		popupMenu.add(menuTestClassLoader);
		popupMenu.add(menuCreateNewInst);
		popupMenu.add(menuCallStaticMethod);

	}

	public void setReceiver( ApplicationReceiver receiver ) {
		this.receiver = receiver;
	}

	public void setJarFileEditPanel( JarFileEditPanel panel ) {
		this.jarPanel = panel;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * Each item maps to exactly one receiver method. The class name is read when the item is
	 * clicked, so it reflects the panel's selection at that moment. Both setReceiver and
	 * setJarFileEditPanel must be called before any item fires, or the call throws
	 * NullPointerException.
	 */
	public void actionPerformed( ActionEvent evt ) {
		if ( evt.getSource() == menuStartApp ) {
			receiver.startApplication( jarPanel.getSelectedClassName() );
		} else if ( evt.getSource() == menuTestClassLoader ) {
			receiver.testClassLoader( jarPanel.getSelectedClassName() );
		}

		if ( evt.getSource() == menuCreateNewInst ) {
			receiver.createNewInstance( jarPanel.getSelectedClassName() );
		} else if ( evt.getSource() == menuCallStaticMethod ) {
			receiver.callStaticMethod( jarPanel.getSelectedClassName() );
		}

	}
}
