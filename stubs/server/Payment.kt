/*
 * The server stand-in's calls of cards, paying the bill and its result (see Server.kt).
 */
package server

internal fun StubServer.payment() {
}
