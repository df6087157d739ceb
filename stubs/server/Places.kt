/*
 * The server stand-in's calls of places near the user, networks, search, tags and favorites (see Server.kt).
 */
package server

internal fun StubServer.places() {
}
