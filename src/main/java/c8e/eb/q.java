package c8e.eb;

import cloudscape.catalog.GridDataModel;

/**
 * Obfuscated name of the grid model (VectorMatrixModel, also called GridDataModel).
 */
public class q extends GridDataModel {
  public q() {
    super();
  }

  public q(int rows, int columns) {
    super(rows, columns);
  }
}
