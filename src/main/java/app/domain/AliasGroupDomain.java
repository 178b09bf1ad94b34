/*
 * Builds a tree group node whose children are four alias subgroups: class, method, aggregate and
 * work-unit aliases, each created with this node as its parent. The children exist only after init
 * has run, since init is the only place that creates them and fills the inherited domains vector.
 * They are added in the order class, method, aggregate, work-unit, which differs from the order
 * the fields are declared. The GUI adapter comes from the published-aliases factory in DomainGui.
 */
package app.domain;

import java.util.Vector;

import c8e.ui.ApplicationUI;

/**
 * Publication group node holding the alias groups.
 *
 */
public class AliasGroupDomain extends NamedDomain
{
	ClassAliasesDomain classAliasGroup;
	PubMethodAliasesDomain methodAliasGroup;
	PubWorkUnitAliasesDomain workUnitAliasGroup;
	PubAggregateAliasGroup aggregateAliasGroup;

	public void init() 
	{
		super.init();
		classAliasGroup = new ClassAliasesDomain(this);
		methodAliasGroup = new PubMethodAliasesDomain(this);
		workUnitAliasGroup = new PubWorkUnitAliasesDomain(this);
		aggregateAliasGroup = new PubAggregateAliasGroup(this);
		// Initial capacity 4 fits the four subgroups exactly, and the vector grows by one slot if
		// more are added.
		domains = new Vector(4,1);
		domains.addElement(classAliasGroup);
		domains.addElement(methodAliasGroup);
		domains.addElement(aggregateAliasGroup);
		domains.addElement(workUnitAliasGroup);
	}

	protected DomainGui createGUIAdapter() 
	{
		return DomainGui.initPubAliasesDomainGUI(this);
	}

	public DomainGroup getClassAliasGroup(){return classAliasGroup;}
	public DomainGroup getMethodAliasGroup(){return methodAliasGroup; }
	public DomainGroup getWorkUnitAliasGroup() {return workUnitAliasGroup;}
	public DomainGroup getAggregateAliasGroup() {return aggregateAliasGroup;}
	public AliasGroupDomain(Domain parent)
	{
		super(parent, ApplicationUI.getTextMessage("CV_Alias"));
	}
}
