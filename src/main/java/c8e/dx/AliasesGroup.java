package c8e.dx;

import java.util.Vector;

public class AliasesGroup extends PublishGroup {
	public static final String STR_DELETE_ALIASES = c8e.e.aq.getTextMessage("CV_DeleAlia");

	public static final String STR_ALIASES = c8e.e.aq.getTextMessage("CV_Alia_93");

	df classAliasGroup;
	x methodAliasGroup;
	cu workUnitAliasGroup;
	dl aggregateAliasGroup;


	protected cv _a110() {
		return cv.initAliasesDomainGUI(this);
	}

	/**
	 * Builds the four alias sub-groups; the vector's order is the display order, with aggregate
	 * before work unit.
	 */
	public void _c43()
	{
		super._c43();
		classAliasGroup = new df (this);
		methodAliasGroup = new x (this);
		workUnitAliasGroup = new cu (this);
		aggregateAliasGroup = new dl (this);
		f = new Vector(4, 1);
		f.addElement(classAliasGroup);
		f.addElement(methodAliasGroup);
		f.addElement(aggregateAliasGroup);
		f.addElement(workUnitAliasGroup);

	}

	public PublishGroup getClassAliasGroup(){
		return classAliasGroup;
	}
	public PublishGroup getMethodAliasGroup(){
		return methodAliasGroup;
	}

	public PublishGroup getWorkUnitAliasGroup() {
		return workUnitAliasGroup;
	}

	public PublishGroup getAggregateAliasGroup() {
		return aggregateAliasGroup;
	}

	public Vector getAliases() {
		// Aliases come from the current schema when the tree shows schemas, otherwise from the
		// whole database.
		if ( getDatabase().isShowingSchemas())
			return getSchema().getAliases();
		else
			return getDatabase().getAliases();
	}

	public AliasesGroup(db parent)
	{
		super(parent, c8e.e.aq.getTextMessage("CV_Alias") );
	}
}
