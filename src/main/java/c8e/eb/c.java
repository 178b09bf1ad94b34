package c8e.eb;

/**
 * Obfuscated name of the connection interface (DomainConnection). Every connection class
 * implements cloudscape.catalog.DomainConnection, which extends this one.
 */
public interface c extends DomainConnection {
}
