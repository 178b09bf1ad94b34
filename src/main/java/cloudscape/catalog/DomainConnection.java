package cloudscape.catalog;

/**
 * Another name of the connection interface (c8e.eb.DomainConnection, also c8e.eb.DomainConnection). Every
 * connection class implements this one, so it can be used under any of the three names.
 */
public interface DomainConnection extends c8e.eb.DomainConnection {
}
