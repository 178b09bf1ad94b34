/*
 * A grid that sorts by a column when its header is clicked, choosing how to sort by the model's
 * type. A GridDataModel sorts itself, a BasicMatrixContainer is sorted through a new MatrixSorter,
 * and any other model uses the inherited toggleColumnSort. After a custom sort, the same model is
 * set on the grid again. The grid also ignores setOpaque, and fixColorErrors resets unreadable
 * colors on platforms other than Windows.
 */
package app.bririrex;

import cloudscape.catalog.GridDataModel;

import com.borland.jbcl.view.ColumnView;

import java.awt.Color;

public class SortableGrid extends com.borland.jbcl.control.GridControl
{
    public SortableGrid()
    {
        super();
    }

    public void setOpaque(boolean isOpaque)
    {
        // Opacity changes are ignored.
    }
    public void fixColorErrors()
    {
        // The operating system name is upper-cased, so a name such as "Windows" matches "WIN".
        String os = System.getProperty("os.name").toUpperCase();
        if (os != null && os.indexOf("WIN") == -1) // Only care about non-windows platforms
        {
            Color fColor = getForeground();
            Color bColor = getBackground();
            // A missing color, or a foreground equal to the background, would hide the text, so
            // both colors are reset to black on white; the same test is then applied to each
            // column view.
            if (fColor == null || bColor == null || fColor.equals(bColor))
            {
                setForeground(Color.black);
                setBackground(Color.white);
            }

            ColumnView[] columns = getColumnViews();
            if (columns != null)
            {
                for (int colIndex = 0; colIndex < columns.length; colIndex++)
                {
                    ColumnView cv = columns[colIndex];
                    fColor = cv.getForeground();
                    bColor = cv.getBackground();
                    if (fColor == null || bColor == null || fColor.equals(bColor))
                    {
                        cv.setForeground(Color.black);
                        cv.setBackground(Color.white);

                    }
                }
            }
        }
    }

    int lastSortedBy = -1;
    public boolean isSortOnHeaderClick()
    {
        // Always true, so every header click sorts; a subclass can return false to keep the
        // inherited header-click behavior.
        return true;
    }

     protected void columnHeaderClicked(int column)
     {
         if (isSortOnHeaderClick())
             toggleColumnSort(column);
         else
         {
             super.columnHeaderClicked(column);
         }
     }



    public void toggleColumnSort(int column)
    {
        if (getModel() instanceof GridDataModel)
        {
            GridDataModel dataModel = (GridDataModel)getModel();
            dataModel.sortRows(column);
            // The sorted model is set on the grid again after sortRows.
            this.setModel(dataModel);
        }
        else if (getModel() instanceof com.borland.jbcl.model.BasicMatrixContainer)
        {
            com.borland.jbcl.model.BasicMatrixContainer dataModel = (com.borland.jbcl.model.BasicMatrixContainer)getModel();
            MatrixSorter sorter = new MatrixSorter(this, dataModel);
            // Must be set before sortRows, because the constructor defaults the sort column to 0.
            sorter.sortByCol = column;
            sorter.sortRows();
            this.setModel(dataModel);
        }
        else
            super.toggleColumnSort(column);
    }
}
