/*
 * Tree-node adapter for a jar file. It always returns the jar-file edit panel, takes its image
 * from the jar-file icon and caches it in a static field on first use, and builds a JarFileMenu
 * for its parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import app.menu.JarFileMenu;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

import javax.swing.ImageIcon;

class JarFileNode extends DomainGUI
{

  public EditPanel getPanel(TabbedPanels tabbedpanels)
  {
    return tabbedpanels.getTabbedPubJarFilePanel();
  }

  public Image getImage()
  {
    if(cachedImage == null)
      cachedImage = DatabaseIcons.getJarFileIcon().getImage();
    return cachedImage;
  }

  public ImageIcon getImageIcon()
  {
    return DatabaseIcons.getJarFileIcon();
  }

  public DomainPopupMenu getMenu()
  {
    return new JarFileMenu(this.parent);
  }

  protected static Image cachedImage;
}
