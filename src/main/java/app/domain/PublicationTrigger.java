/*
 * Wraps a trigger as a publication item under the publication's triggers group. It keeps the
 * trigger's publish flag in step with the setter and builds short add and drop text. Once saved,
 * the only candidate is the current trigger; before that, candidates come from the publication's
 * available triggers.
 */
package app.domain;

import java.util.Vector;

import c8e.support.ApplicationUI;

public class PublicationTrigger extends PublishableDomain {
	public Trigger getTrigger() {
		return trigger;
	}
	public void setTrigger(Trigger newTrigger) {
		// The old trigger is unmarked before the new one is marked, so switching triggers leaves
		// only the new one flagged.
		if( trigger != null)
			trigger.setPublishState( false, getPublication(), this);
		trigger = newTrigger;
		if( newTrigger != null)
			newTrigger.setPublishState( true, getPublication(), this);
	}
	private Vector getCandidateTriggers() {
		if( isSaved()) {
			Vector triggers = new Vector();
			triggers.addElement( getTrigger());
			return triggers;
		}
		else {
			return getPublication().getAvailableTriggers();
		}
	}
	public Vector getAvailableDomains() {
		return getCandidateTriggers();
	}
	public PublicationTrigger( Publication publication) {
		setParent( publication.getTriggersGroup());
	}
	Trigger trigger = null;

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubTriggerDomainGUI( this);
	}

	public void removeFromParent() {
		getPublication().removePubTrigger( this);
	}

	public void addToParent() {
		getPublication().addPubTrigger( this);
	}

	public String getName() {
		return trigger.getName();
	}

	public String toString() {
		return getName();
	}

	public String getShortDropString() {
		return new StringBuffer()
			.append( "\n   DROP TRIGGER ")
			.append( getDelimitedNameWithSchema())
			.toString();
	}

	public String getShortCreateString() {
		// A DDL target needs the trigger's full create statement; other targets only name the
		// trigger after "ADD TRIGGER ".
		if( isTargetDDL())
		{
			return new StringBuffer()
				.append( "\n   ")
				.append( getTrigger().getCreateString())
				.toString();
		}
		else
		{
			return new StringBuffer()
				.append( "\n   ADD TRIGGER ")
				.append( getDelimitedNameWithSchema())
				.toString();
		}
	}

	public SchemaObject getPublishedObject() {
		return getTrigger();
	}

	public String getTypeName() {
		return ApplicationUI.getTextMessage( "CV_PubliTrigg");
	}
	}
