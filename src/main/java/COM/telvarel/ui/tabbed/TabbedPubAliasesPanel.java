/*
 * Lists the publication aliases of a group in one tab and links a secondary TabbedAliasesPanel to
 * the matching alias group. That group comes from the schema or from the database, depending on
 * whether schemas are shown. setPubAliasGroup picks the list contents and the secondary group by
 * the concrete type of the group. It then retitles the first tab from the domain currently
 * selected in the visual database panel. New and delete commands go to the visual database panel;
 * selection goes to the list.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.PubAliasActions;
import c8e.menu.SelectionActions;
import app.domain.PubMethodAliasesDomain;
import app.domain.PubWorkUnitAliasesDomain;
import app.domain.DomainGroup;
import app.domain.AliasGroup;
import app.domain.PubAggregateAliasGroup;
import app.domain.AliasGroupDomain;
import app.domain.Domain;
import app.domain.ClassAliasesDomain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubAliasesPanel extends TabbedPubEditPanel implements PubAliasActions,
    SelectionActions {

  public void jbInit() throws Exception {
    super.jbInit();
  }
  
  public void postInit() {
    addTab(aq.getTextMessage("CV_PublAlia"), domainsEditPanel);
    tabbedEditPanel = new TabbedAliasesPanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain newDomain) {
    super.setDomain(newDomain);
    // newDomain must be a DomainGroup or null; a null passes the cast and is ignored by
    // setPubAliasGroup.
    setPubAliasGroup((DomainGroup) newDomain);
  }

  private void setPubAliasGroup(DomainGroup group) {
    if ( (group == null)) return;
    // An AliasGroupDomain lists every alias of its publication, and the secondary panel gets the
    // whole alias group.
    if ( (group instanceof AliasGroupDomain)) {
      domainsEditPanel.setDomains(group.getPublication().
                                  getAliases());
      AliasGroup aliasesGroup;

      // When schemas are shown the alias group comes from the schema, otherwise from the database.
      if(group.getDatabase().isShowingSchemas())
      {
        aliasesGroup = group.getSchema().getAliasesGroup();
      }
      else
      {
        aliasesGroup = group.getDatabase().getAliasesGroup();
      }
      tabbedEditPanel.setDomain( aliasesGroup);
    }
    else {
      // Other group kinds list their own domains, and the secondary panel gets the matching
      // sub-group.
      domainsEditPanel.setDomains(group.getDomains());

      AliasGroup aliasesGroup;
      if(group.getDatabase().isShowingSchemas())
      {
        aliasesGroup = group.getSchema().getAliasesGroup();
      }
      else
      {
        aliasesGroup = group.getDatabase().getAliasesGroup();
      }
      // With no alias group, or a group of none of the four types, the secondary panel keeps its
      // previous domain; for example, a ClassAliasesDomain maps to getClassAliasGroup.
      if (aliasesGroup != null) {
        if ( (group instanceof ClassAliasesDomain)) {
          tabbedEditPanel.setDomain(aliasesGroup.getClassAliasGroup());
        }
        else if ( (group instanceof PubMethodAliasesDomain)) {
          tabbedEditPanel.setDomain(aliasesGroup.getMethodAliasGroup());
        }
        else if ( (group instanceof PubAggregateAliasGroup)) {
          tabbedEditPanel.setDomain(aliasesGroup.getAggregateAliasGroup());
        }
        else if ( (group instanceof PubWorkUnitAliasesDomain)) {
          tabbedEditPanel.setDomain(aliasesGroup.getWorkUnitAliasGroup());
        }
      }
    }
    // The title follows the domain selected in the visual database panel, not the group passed in.
    UpdateTabTitle();
  }

  public void newPubAlias() {
    getVisualDatabasePanel().newPubAlias();
  }

  public void newPubClassAlias() {
    getVisualDatabasePanel().newPubClassAlias();
  }

  public void newPubMethodAlias() {
    getVisualDatabasePanel().newPubMethodAlias();
  }

  public void newPubWorkUnit() {
    getVisualDatabasePanel().newPubWorkUnit();
  }

  public void newPubAggregate() {
    getVisualDatabasePanel().newPubAggregate();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deletePubAlias() {
    // Deleting a single alias deletes all the selected aliases.
    deletePubAliases();
  }

  public void deletePubAliases() {
    getVisualDatabasePanel().deletePubAliases();
  }

  public void toolBarDelete() {
    deletePubAliases();
  }

  public ImageIcon getToolBarIcon() {
    return b.getAliasWithMenu();
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }

  public void UpdateTabTitle()
  {
    // set the title of the first tab to correctly reflect the
    // type of alias being shown.
    Domain tmpDb = getVisualDatabasePanel().getSelectedDomain();
    // Only tab 0 is retitled; for any other selected domain it keeps its current title.
    if(tmpDb instanceof ClassAliasesDomain) {
        getOkCancelPanel().getTabbedPane().setTitleAt(0,aq.getTextMessage("CV_PubClassAlias"));
    }
    else if(tmpDb instanceof PubMethodAliasesDomain)
    {
        getOkCancelPanel().getTabbedPane().setTitleAt(0,aq.getTextMessage("CV_PubMethodAlias"));
    }
    else if(tmpDb instanceof PubAggregateAliasGroup)
        getOkCancelPanel().getTabbedPane().setTitleAt(0,aq.getTextMessage("CV_PubAggregateAlias"));
    else if(tmpDb instanceof PubWorkUnitAliasesDomain)
    {
        getOkCancelPanel().getTabbedPane().setTitleAt(0,aq.getTextMessage("CV_PubWorkUnitAlias"));
    }    
  }
  
  public TabbedPubAliasesPanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
