/*
 * Stand-in for the original database engine's app.access.ConglomerateController: an open table or
 * index in the store. The engine cannot be had; no project code calls a member of it.
 */
package app.access;

/**
 * Declares no members, so implementing it adds no method obligations.
 */
public interface ConglomerateController {
}
