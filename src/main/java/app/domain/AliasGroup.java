/*
 * Groups a domain's aliases into four child groups, which init builds after the superclass init.
 * The groups are held in typed fields and in the inherited domains vector. The vector order is
 * class, method, aggregate, work unit, which is not the field order. getAliases reads from the
 * schema when the database is showing schemas and from the database otherwise.
 */
package app.domain;

import java.util.Vector;

public class AliasGroup extends DomainGroup {
	public static final String STR_DELETE_ALIASES = c8e.e.aq.getTextMessage("CV_DeleAlia");

	public static final String STR_ALIASES = c8e.e.aq.getTextMessage("CV_Alia_93");

	ClassAliasesGroup classAliasGroup;
	PublishedAliases methodAliasGroup;
	WorkUnitAliasesGroup workUnitAliasGroup;
	AggregateAliasesGroup aggregateAliasGroup;


	protected DomainGui createGUIAdapter() {
		return DomainGui.initAliasesDomainGUI(this);
	}

	public void init()
	{
		super.init();
		classAliasGroup = new ClassAliasesGroup (this);
		methodAliasGroup = new PublishedAliases (this);
		workUnitAliasGroup = new WorkUnitAliasesGroup (this);
		aggregateAliasGroup = new AggregateAliasesGroup (this);
		// Capacity 4 fits the four groups added below, and an increment of 1 grows the vector one
		// slot at a time.
		domains = new Vector(4, 1);
		domains.addElement(classAliasGroup);
		domains.addElement(methodAliasGroup);
		domains.addElement(aggregateAliasGroup);
		domains.addElement(workUnitAliasGroup);

	}

	public DomainGroup getClassAliasGroup(){
		return classAliasGroup;
	}
	public DomainGroup getMethodAliasGroup(){
		return methodAliasGroup;
	}

	public DomainGroup getWorkUnitAliasGroup() {
		return workUnitAliasGroup;
	}

	public DomainGroup getAggregateAliasGroup() {
		return aggregateAliasGroup;
	}

	public Vector getAliases() {
		if ( getDatabase().isShowingSchemas())
			return getSchema().getAliases();
		else
			return getDatabase().getAliases();
	}

	public AliasGroup(Domain parent)
	{
		super(parent, c8e.e.aq.getTextMessage("CV_Alias") );
	}
}
