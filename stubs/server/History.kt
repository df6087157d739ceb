/*
 * The server stand-in's calls of history, reservations and the web order (see Server.kt).
 */
package server

internal fun StubServer.history() {
}
