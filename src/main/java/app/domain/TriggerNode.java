/*
 * Tree-node adapter for a trigger. It always returns the trigger edit panel, caches the trigger
 * image in a static field on first use, and builds a TriggerMenu2 for its parent object.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.TriggerMenu2;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

import javax.swing.ImageIcon;

class TriggerNode extends DomainGUI
{

  public EditPanel getPanel(TabbedPanels tabbedpanels)
  {
    return tabbedpanels.getTabbedTriggerPanel();
  }

  public Image getImage()
  {
    if(cachedImage == null)
      cachedImage = DatabaseIcons.getTrigger();
    return cachedImage;
  }

  public ImageIcon getImageIcon()
  {
    return DatabaseIcons.getTriggerIcon();
  }

  public DomainPopupMenu getMenu()
  {
    return new TriggerMenu2(this.parent);
  }

  protected static Image cachedImage;
}
