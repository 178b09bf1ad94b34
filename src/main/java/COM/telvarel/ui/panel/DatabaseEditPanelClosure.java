/*
 * Passes key typed and key released events to the text area handlers of the DatabaseEditPanel
 * given at construction, and that owner cannot be changed afterwards.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DatabaseEditPanelClosure extends KeyAdapter
{
 private final DatabaseEditPanel owner;
 
 public void keyTyped(KeyEvent e)
    {
        owner.textArea_keyTyped(e);
    }

    public void keyReleased(KeyEvent e)
    {
        owner.textArea_keyReleased(e);
    }

    DatabaseEditPanelClosure(DatabaseEditPanel owner2)
    { 
	owner = owner2;
	init(owner2);
    
	}
    
    
 private final void init(DatabaseEditPanel owner2)
 {
  
 }
}
