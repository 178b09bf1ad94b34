package c8e.ed;

/**
 * currently not getfields based
 */

public class PrivateInspectable
	extends AbstractInspectable
	implements InspectableItem
{
	/**
	 * Private fields are shown as a fixed marker and their value is not read.
	 */
	public String getStringValue()
	{
		return "private";
	}

}
