/*
 * Builds the ALTER or CREATE PUBLICATION statements for an object placed in a publication.
 * Subclasses supply the clause by overriding the short create and drop strings, which are empty
 * here. The publication is read once from the superclass and then cached.
 */
package app.domain;

import java.util.Vector;

public class PublishableObject extends Domain{
    /**
     * Filled by getPublication. addToPublication reads this field directly, so it must be filled
     * before that call.
     */
    Publication publication;

    public PublishableObject(){
        super();
    }
    public Publication getPublication()
    {
        if (publication == null)
        {
            publication = super.getPublication();
        }
        return publication;
    }
    /**
     * @return Vector of Parameter
     */
    public Vector getParameters()
    {
        return getPublication().getParameters();
    }

    public String getStatements() {
        return new StringBuffer().append(getCreateString()).append("\n\n").append(getDropString()).toString();
    }
    /**
     * Without alter support there is no drop statement at all. With it, and the empty short string
     * here, the result is just "ALTER PUBLICATION " followed by the publication's delimited name.
     */
    public String getDropString() {
        if(isFeatureSupported(Domain.SUPPORTS_ALTER))
            return "ALTER PUBLICATION "+ getPublication().getDelimitedNameWithSchema() + getShortDropString();
        else
            return "";
    }
    public String getCreateString() {
        if(isFeatureSupported(Domain.SUPPORTS_ALTER))
            return "ALTER PUBLICATION " + getPublication().getDelimitedNameWithSchema() +
                    getShortCreateString();
        else
            return "CREATE PUBLICATION " + getPublication().getDelimitedNameWithSchema() +
                    getShortCreateString();
    }
    public String getShortDropString(){return "";}
    public String getShortCreateString(){return "";}
    public void setStatusAdded(){setStatus(Domain.ADDED);}

    public void addToPublication(){
        publication.addItem(this);
    }
}
