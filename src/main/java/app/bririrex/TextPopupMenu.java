/*
 * Adds a Cut, Copy, Paste, Delete and Select All popup menu to one text component. The menu opens
 * on right-button mouse events, and each item calls the matching edit action on the component. On
 * focus changes it asks the top-level window, when that window is an EditMenuHost, to enable or
 * disable its edit menu. The class registers no listeners on the component, so its owner must pass
 * mouse events to showPopupMenu and call focusGained and focusLost.
 */
package app.bririrex;

import app.support.EditMenuHost;

import c8e.ui.ApplicationUI;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class TextPopupMenu implements ActionListener {
    
    JTextComponent textComponent;
    
    JPopupMenu popupTextArea = new JPopupMenu();
    JMenuItem menuCut = new JMenuItem();
    JMenuItem menuCopy = new JMenuItem();
    JMenuItem menuPaste = new JMenuItem();
    JMenuItem menuSelectAll = new JMenuItem();
    JMenuItem menuDelete = new JMenuItem();
    
    /**
     * When true, focusLost leaves the window's edit menu enabled.
     */
    public boolean keepEnabled=false;
    
    
    /**
     * Every item reports to this object, which tells them apart by source. Delete sits before the
     * separator and Select All after it.
     */
    public void jbInit() throws Exception {
        
        menuCut.setLabel(ApplicationUI.getTextMessage("CV_Cut_83"));
        menuCut.addActionListener(this);
        menuCopy.setLabel(ApplicationUI.getTextMessage("CV_Copy_85"));
        menuCopy.addActionListener(this);
        menuPaste.setLabel(ApplicationUI.getTextMessage("CV_Past_86"));
        menuPaste.addActionListener(this);
        menuSelectAll.setLabel(ApplicationUI.getTextMessage("CV_SeleAll_87"));
        menuSelectAll.addActionListener(this);
        menuDelete.setLabel(ApplicationUI.getTextMessage("CV_Dele_88"));
        menuDelete.addActionListener(this);
        
        popupTextArea.add(menuCut);
        popupTextArea.add(menuCopy);
        popupTextArea.add(menuPaste);
        popupTextArea.add(menuDelete);
        popupTextArea.addSeparator();
        popupTextArea.add(menuSelectAll);
    }
    
    public void showPopupMenu(MouseEvent me) {
        // In AWT, isMetaDown is true for the right mouse button, so other clicks never open the
        // menu.
        if (me.isMetaDown()) {
            
            // The items that change text follow the component's enabled state; Copy and Select All
            // stay enabled.
            menuCut.setEnabled(textComponent.isEnabled());
            menuPaste.setEnabled(textComponent.isEnabled());
            menuDelete.setEnabled(textComponent.isEnabled());
            
            try {
                popupTextArea.show(textComponent,me.getX(),me.getY());
            } catch(RuntimeException me2) {
                return;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public void focusGained() {
        // A component not yet in a window has no top-level ancestor, so no edit menu is touched.
        Container ancestor = textComponent.getTopLevelAncestor();
        if (ancestor instanceof EditMenuHost)
            ((EditMenuHost) ancestor).enableEditMenu(textComponent);
    }
    
    public void focusLost() {
        if (!keepEnabled) {
            Container ancestor = textComponent.getTopLevelAncestor();
            if (ancestor instanceof EditMenuHost)
                ((EditMenuHost) ancestor).disableEditMenu();
        }
    }
    
    public void actionPerformed(final ActionEvent ae) {
        Object source = ae.getSource();
        if (source == menuCut) {
            textComponent.cut();
        } else
        if (source == menuCopy) {
            textComponent.copy();
        } else
        if (source == menuPaste) {
            textComponent.paste();
        } else
        if (source == menuSelectAll) {
            textComponent.selectAll();
        } else
        if (source == menuDelete) {
            // Delete replaces the selection with nothing; with no selection no text is removed.
            textComponent.replaceSelection("");
        }
    }
    
    public TextPopupMenu(JTextComponent textComponent) {
        super();
        
        this.textComponent = textComponent;
        // A failure while building the menu is printed, and the component may be left with a
        // partly built menu.
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
}
