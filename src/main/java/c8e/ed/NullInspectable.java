package c8e.ed;

/**
 * currently not getfields based
 */

public class NullInspectable
	extends AbstractInspectable
	implements InspectableItem
{
	/**
	 * Shown for a null reference and used as the default root.
	 */
	public String getStringValue()
	{
		return "null";
	}
}
