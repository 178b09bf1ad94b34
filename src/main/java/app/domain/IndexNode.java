/*
 * Tree-node adapter for an index. It picks the edit panel by whether the parent object is in the
 * target DDL, caches the index image on first use, and builds a PubIndexPopup for the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.PubIndexPopup;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

import javax.swing.ImageIcon;

class IndexNode extends DomainGUI
{

  public EditPanel getPanel(TabbedPanels tabbedPanels)
  {
    if (parent.isTargetDDL())
      return tabbedPanels.getTabbedIndexPanel();
    else
      return tabbedPanels.getTabbedPubIndexPanel();
  }

  public Image getImage()
  {
    if(cachedImage == null)
      cachedImage = DatabaseIcons.getIndex();
    return cachedImage;
  }

  public ImageIcon getImageIcon()
  {
    return DatabaseIcons.getIndexIcon();
  }

  public DomainPopupMenu getMenu()
  {
    return new PubIndexPopup(parent);
  }

  /**
   * Static, so once it is fetched every IndexNode reuses the same image. It stays null until the
   * first getImage call.
   */
  protected static Image cachedImage;
}
