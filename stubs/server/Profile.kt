/*
 * The server stand-in's calls of the profile's photo and feedback (see Server.kt).
 */
package server

internal fun StubServer.profile() {
}
