package c8e.ed;

/**
 * currently not getfields based
 */

public class PackageInspectable
	extends AbstractInspectable
	implements InspectableItem
{
	/**
	 * Package-private fields are shown as a fixed marker only.
	 */
	public String getStringValue()
	{
		return "package";
	}

}
