/*
 * The server stand-in's calls of check-in at a table, the visit and its bill (see Server.kt).
 */
package server

internal fun StubServer.checkIn() {
}
