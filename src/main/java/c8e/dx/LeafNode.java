package c8e.dx;

/**
 * A table node that never has children in the tree.
 */

public class LeafNode extends cn
{
	public void _c43()
	{
		super._c43();
		// Clears the 0x1cf feature bits inherited from the superclass, so a leaf table keeps only
		// the features this mask leaves set.
		supportedFeatures &= ~0x1cf;
	}
	public void addKey(ci key)
	{
		super.addKey( key);
		// Each key added to a leaf has the 0x10f bits cleared after the superclass has registered
		// it.
		key.supportedFeatures &= ~0x10f;
	}
	public void addCheck(ck check)
	{
		super.addCheck( check);
		check.supportedFeatures &= ~0x10f;
	}
	public void addIndex(cm index)
	{
		super.addIndex( index);
		index.supportedFeatures &= ~0x10f;
	}
	public boolean isLeaf()
	{
		return true;
	}
	public boolean getAllowsChildren()
	{ 
		return false; 
	}

	public LeafNode() {}

	public LeafNode(String name) 
	{
		super( name); 
	}
	public LeafNode(c8e.eb.p theRow, bs theDatabase)
	{
		super( theRow, theDatabase); 
	}
}
