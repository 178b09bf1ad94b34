package c8e.eb;

/**
 * Obfuscated name of the data-fetch listener (DataFetchListener).
 */
public interface r extends DataFetchListener {
}
