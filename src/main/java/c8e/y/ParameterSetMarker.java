package c8e.y;

/**
 *
 * This is a marker interface for ParameterSets.
 */
public interface ParameterSetMarker {
}
