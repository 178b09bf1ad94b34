package c8e.eb;

import cloudscape.catalog.RowFetchCallback;

/**
 * Obfuscated name of the fetch callback (cloudscape.catalog.RowFetchCallback).
 */
public interface i extends RowFetchCallback {
}
