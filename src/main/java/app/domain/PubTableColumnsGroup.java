/*
 * Group node whose auto-text children are the columns of the table returned by getPubTable.
 */
package app.domain;

import app.ui.ApplicationUI;

import java.util.Vector;

public class PubTableColumnsGroup extends DomainGroup
{

  public Vector getAutoTextChildren()
  {
    return getPubTable().getColumns();
  }

  public PubTableColumnsGroup(Domain parent)
  {
    super(parent, ApplicationUI.getTextMessage("CV_Colu"));
  }
}
