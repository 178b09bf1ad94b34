/*
 * A Table that always reports itself a leaf allowing no children. init, and each key, check or
 * index added, clear bits from supportedFeatures after the base class has handled them.
 */
package app.domain;

/**
 * A table node that never has children in the tree.
 */

public class LeafNode extends Table
{
	public void init()
	{
		super.init();
		// Cleared after super.init(), so the base setup cannot set these bits again.
		supportedFeatures &= ~0x1cf;
	}
	public void addKey(KeyConstraint key)
	{
		super.addKey( key);
		key.supportedFeatures &= ~0x10f;
	}
	public void addCheck(CheckConstraint check)
	{
		super.addCheck( check);
		check.supportedFeatures &= ~0x10f;
	}
	public void addIndex(Index index)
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
	public LeafNode(cloudscape.catalog.ResultRow theRow, Database theDatabase)
	{
		super( theRow, theDatabase); 
	}
}
