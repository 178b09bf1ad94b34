package app.domain;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Publication entry for one column holder. It keeps cached PublicationColumn lists per holder
 * recording which columns are included.
 */
public class ColumnHolderPublication extends PublishableDomain {

   ColumnHolder columnHolder;

   /**
    * Keyed by column holder, so each holder keeps its column choices until clearCachedColumns
    * removes them.
    */
   private Hashtable columnsCache = new Hashtable();

   public ColumnHolder getColumnHolder() {
      return columnHolder;
   }

   /**
    * getDatabase and getId dereference columnHolder directly. Only getName copes with a missing
    * holder.
    */
   public Database getDatabase() {
      return columnHolder.getDatabase();
   }

   public String getId() {
      return columnHolder.getId();
   }

   public String getName() {
      if (columnHolder == null)
         return c8e.ui.ApplicationUI.getTextMessage("CV_Newp");
      else
         return columnHolder.getName();
   }

   /**
    * Order matters: the old holder must be unpublished before the field is reassigned. A null on
    * either side skips that step.
    */
   public void setColumnHolder(ColumnHolder theColumnHolder) {
      // unpublish current column holder
      if (columnHolder != null)
         columnHolder.setPublishState(false, this.getPublication(), this);
      // publish new column holder
      this.columnHolder = theColumnHolder;
      if (columnHolder != null)
         columnHolder.setPublishState(true, this.getPublication(), this);
   }

   /**
    * Stores the given vector as that holder's column list. A later getColumns for the same holder
    * returns it unchanged.
    */
   public void setColumns(ColumnHolder inColumnHolder, Vector vr) {
      columnsCache.put(inColumnHolder, vr);
   }

   // columns of this columnHolderPublication, cached per column holder
   // if this has been added, all columns are included
   // otherwise only the columns previously selected for this column holder are included
   public Vector getColumns() {
      // Hashtable rejects null keys, so this throws when no column holder is set.
      Vector vr = (Vector) columnsCache.get(columnHolder);

      if (vr == null) {
         if (isAdded()) {
            vr = new Vector();
            // create an included PublicationColumn for each
            Enumeration e = columnHolder.getColumns().elements();
            while (e.hasMoreElements()) {
               Column column = (Column) e.nextElement();
               PublicationColumn newPubCol = new PublicationColumn(this);
               newPubCol.setColumn(column);
               newPubCol.setIncluded(true);
               vr.addElement(newPubCol);
            } // end of looping through columns of columnholder
         } // end of if columnholderpublication was added to publication
         else {
            vr = new Vector();
            // what columns were included with this columnholder, previously
            Enumeration e = columnHolder.getColumns().elements();
            // Looked up once and rescanned for every column. Matching is by column name.
            Vector previousSelectedCols = getDatabase().getPubColumnHolderColumns(this);
            while (e.hasMoreElements()) {
               Enumeration f = previousSelectedCols.elements();
               Column column = (Column) e.nextElement();
               PublicationColumn newPubCol = new PublicationColumn(this);
               newPubCol.setColumn(column);
               if (isAdded()) {
                  newPubCol.setIncluded(true);
               }
               else {
                  newPubCol.setIncluded(false);
               }
               // include all columns found to be included with the column-holder
               while (f.hasMoreElements()) {
                  PublicationColumn publicationColumn = (PublicationColumn) f.nextElement();
                  if (publicationColumn.getName().equals(column.getName())) {
                     newPubCol.setIncluded(true);
                     break;
                  }
               }
               vr.addElement(newPubCol);
            }
         }

         // The cached list is reused afterwards, so later inclusion changes persist until
         // clearCachedColumns.
         columnsCache.put(columnHolder, vr);
      } // end of if no cached columns yet
      return vr;
   } // end of getColumns()

   // The publication columns of this columnHolderPublication which are included in the publication
   public Vector getIncludedColumns() {
      Vector publicationColumns = new Vector();
      Vector columns = getColumns();
      Enumeration e = columns.elements();
      PublishableDomain publishableDomain;
      while (e.hasMoreElements()) {
         publishableDomain = (PublicationColumn)e.nextElement();
         if (publishableDomain.getIncluded())
            publicationColumns.addElement(publishableDomain);
      }
      return publicationColumns;
   } // end of getIncludedColumns()

   public SchemaObject getPublishedObject() {
      return columnHolder;
   }

   // Builds the parenthesized list of included columns.
   // Returns it only if some columns are excluded or the publication is a DDL target, else "".
   public String getColumnsCreateString() {
      int includedCount = 0; // number of excluded columns

      StringBuffer colBuff = new StringBuffer();
      Vector columns = getColumns();
      int colCount = columns.size();

      // accumulate inclusions
      Vector includedColumns = new Vector();
      // With no columns the buffer stays empty, so even a DDL target receives "".
      if (colCount > 0) {
         colBuff.append("(");
         PublicationColumn publicationColumn;
         for (int i=0; i<colCount; i++) {
            publicationColumn = (PublicationColumn)columns.elementAt(i);
            if (publicationColumn.getIncluded()) {
               includedColumns.addElement(publicationColumn);
            } // end of if publication column is included
            else {
               includedCount++;
            }
         } // end of looping through all publicationcolumns

         int numColumnsIncluded = includedColumns.size();
         for (int i=0; i<numColumnsIncluded; i++) {
            colBuff.append(((PublicationColumn)includedColumns.elementAt(i)).
               getDelimitedName(this.getDatabase().getDomainConnection()));
            if (i < numColumnsIncluded-1) {
               colBuff.append(", ");
            }
         } // end of looping through included columns
         colBuff.append(")");
      } // end of if it had columns

      // Example: columns A, B, C with B excluded give "(A, C)". All included give "" except for a
      // DDL target. All excluded leave "()", length 2, so "" unless DDL.
      boolean includedAllColumns = (includedCount == 0);
      // if some columns are excluded, return the column list
      // or if we're publishing to a ddl target, return it always
      if ((!includedAllColumns && colBuff.length() > 2) ||
          this.getPublication() instanceof DdlTargetPublication) {
         return colBuff.toString();
      }
      else {
         return "";
      }
   } // end of getColumnsCreateString()

   // Method to set all columns of the ColumnHolderPublication to included
   public void setAllColumnsIncluded() {
      Vector vr = getColumns();
      PublicationColumn pubColumn;
      // Changes apply to the cached PublicationColumns. An empty list returns early.
      if (vr == null || vr.size() == 0)
         return;
      for (int i=0; i<vr.size(); i++) {
         pubColumn = (PublicationColumn) vr.elementAt(i);
         pubColumn.setIncluded(true);
      }
   } // end of setAllColumnsIncluded()

   public void clearCachedColumns() {
      // Drops only the current holder's entry, so the next getColumns rebuilds it from scratch.
      columnsCache.remove(columnHolder);
   }

} // end of ColumnHolderPublication class
