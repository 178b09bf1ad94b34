package c8e.ed;

/**
 * currently not getfields based
 */

public class ProtectedInspectable
	extends AbstractInspectable
	implements InspectableItem
{
	/**
	 * Protected fields are shown as a fixed marker only.
	 */
	public String getStringValue()
	{
		return "protected";
	}

}
