/*
 * Stand-in for the original database engine's c8e.bf.LanguageConnectionContext: the language state
 * of a connection. No project code calls a member of it.
 */
package c8e.bf;

public interface LanguageConnectionContext {
}
