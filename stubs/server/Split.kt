/*
 * The server stand-in's calls of splitting a bill (see Server.kt).
 */
package server

internal fun StubServer.split() {
}
