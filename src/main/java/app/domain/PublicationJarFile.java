/*
 * Wraps a jar file as a publication item. Setting it flips the jar file's publish flag, the
 * constructor parents it under the publication's jar files group, and addToParent and
 * removeFromParent update the publication's list. It also builds the short ADD and DROP JAR FILE
 * text.
 */
package app.domain;

import java.util.Vector;

import c8e.support.ApplicationUI;

public class PublicationJarFile extends PublishableDomain {
	public JarFile getJarFile() {
		return jarFile;
	}
	public void setJarFile(JarFile newJarFile) {
		if( jarFile != null)
			jarFile.setPublishState( false, getPublication(), this);
		jarFile = newJarFile;
		if( newJarFile != null)
			newJarFile.setPublishState( true, getPublication(), this);
	}
	private Vector getCandidateJarFiles() {
		// A saved item offers only its own jar file; an unsaved one offers whatever the
		// publication still has available.
		if( isSaved()) {
			Vector jarFiles1 = new Vector();
			jarFiles1.addElement( getJarFile());
			return jarFiles1;
		}
		else {
			return getPublication().getAvailableJarFiles();
		}
	}
	public Vector getAvailableDomains() {
		return getCandidateJarFiles();
	}
	public PublicationJarFile( Publication publication) {
		setParent( publication.getJarFilesGroup());
	}
	JarFile jarFile = null;

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubJarFileDomainGUI( this);
	}

	public void removeFromParent() {
		getPublication().removePubJarFile( this);
	}

	public void addToParent() {
		getPublication().addPubJarFile( this);
	}

	public String getName() {
		return jarFile.getName();
	}

	public String toString() {
		// The item shows as the jar file name wherever it is turned into text.
		return getName();
	}

	public String getShortDropString() {
		return new StringBuffer()
			.append( "\n   DROP JAR FILE ")
			.append( getDelimitedNameWithSchema())
			.toString();
	}

	public String getShortCreateString() {
		// The result is a newline, three spaces, "ADD JAR FILE ", then the name from
		// getDelimitedNameWithSchema.
		return new StringBuffer()
			.append( "\n   ADD JAR FILE ")
			.append( getDelimitedNameWithSchema())
			.toString();
	}

	public SchemaObject getPublishedObject() {
		return getJarFile();
	}

	public String getTypeName() {
		return ApplicationUI.getTextMessage( "CV_PublJarFile");
	}
	}
