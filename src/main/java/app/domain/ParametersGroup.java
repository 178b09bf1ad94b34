package app.domain;

import java.util.Vector;

/**
 * This does not belong in the published object heirachy, it groups published
 * items for the GUI only.
 */
public class ParametersGroup extends DomainGroup {


	/**
	 * Children are the publication table's parameters, not the group's domains.
	 */
	public Vector getAutoTextChildren() {
		return getPubTable().getParameters();
	}


	public ParametersGroup(Domain parent) {
		super(parent, c8e.e.aq.getTextMessage("CV_Para") );
	}
}
