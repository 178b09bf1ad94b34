package cloudscape.catalog;

/**
 * Another name of the resource loader (c8e.eb.g); names resolve relative to package c8e.eb.
 */
public class ResourceStreams extends c8e.eb.g {
  /**
   * Adds nothing, so lookups behave exactly as in the superclass.
   */
  public ResourceStreams() {
    super();
  }
}
