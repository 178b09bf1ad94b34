package app.domain;

/**
 * NamedDomain that holds a group of other domains
 *
 */
public class NamedDomain extends DomainGroup
{
	/**
	 * Adds nothing to DomainGroup; the parent and display name pass straight through.
	 */
	public NamedDomain(Domain parent, String name)
	{
		super(parent, name);
	}
}
