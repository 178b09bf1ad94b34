package c8e.eb;

/**
 * Obfuscated name of the custom type map (TypeMapping).
 */
public class s extends TypeMapping {
  public s() {
    super();
  }
}
