/*
 * The server stand-in's calls of the place card, its organization info, wallet and gifts (see Server.kt).
 */
package server

internal fun StubServer.placeCard() {
}
