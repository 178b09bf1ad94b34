/*
 * Draws each Domain node with its name and the icon from its GUI adapter. A publishable domain is
 * prefixed with its schema name when its database shows schemas, and an unsaved node is drawn in
 * red unless it is selected.
 */
package app.bririrex;

import app.domain.Domain;
import app.domain.DomainGui;
import app.domain.PublishableDomain;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class DatabaseTreeCellRenderer extends DefaultTreeCellRenderer
{
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    Domain domain = (Domain) value;
 
    setEnabled(tree.isEnabled());

    if (domain instanceof PublishableDomain && domain.getDatabase().isShowingSchemas()) {
        PublishableDomain sd = (PublishableDomain)domain;
        // Schema APP and name ORDERS give "APP.ORDERS".
        setText(sd.getPublishedObject().getSchemaName()+"."+domain.getName());
    }
    else
        setText(domain.getName());
    
    if (sel) {
      setForeground(getTextSelectionColor());
    } else {
        // Red text marks a domain that has not been saved; selection colour overrides it.
        if (domain.isSaved()) 
            setForeground(getTextNonSelectionColor());
        else           
            setForeground(Color.red);
        
    }
    
    // The GUI adapter is cast to DomainGui, so every domain drawn must supply one.
    if (leaf) 
       setIcon(((DomainGui) domain.getGUIAdapter()).getImageIcon());
    else if (expanded) 
      setIcon(((DomainGui) domain.getGUIAdapter()).getImageIcon());
    else
      setIcon(((DomainGui) domain.getGUIAdapter()).getImageIcon());
    

    // The inherited selected flag decides whether the selection background is painted.
    selected = sel;
    return this;
  }
}
