/*
 * The server stand-in's calls of the feed, compilations and campaigns (see Server.kt).
 */
package server

internal fun StubServer.feed() {
}
