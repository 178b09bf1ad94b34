package cloudscape.catalog;

import c8e.eb.VectorMatrixModel;

/**
 * Another name of the grid model (c8e.eb.VectorMatrixModel).
 */
public class GridDataModel extends VectorMatrixModel {
  /**
   * An empty model, built as the superclass builds it.
   */
  public GridDataModel() {
    super();
  }

  /**
   * Both sizes go straight to VectorMatrixModel and are not checked here.
   */
  public GridDataModel(int rows, int columns) {
    super(rows, columns);
  }
}
