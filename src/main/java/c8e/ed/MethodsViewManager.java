package c8e.ed;

/**
 * Painter of the method tree in the object inspector: each node shows its display string, for a
 * method its name and short parameter types.
 */
public class MethodsViewManager extends InspectablePainter
{
}
