/*
 * The server stand-in's calls of wallets, stamps, gifts, coupons, abonements, promocodes and referrals (see Server.kt).
 */
package server

internal fun StubServer.loyalty() {
}
