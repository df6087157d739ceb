/*
 * Hashes with SHA-256: hashBytes gives the raw 32-byte digest, and hash turns a string's digest
 * into 64 lowercase hex digits, two per byte with leading zeros kept.
 */
package com.redmadrobot.evnovel.extensions

import java.security.MessageDigest

/**
 * SHA-256 hashing for phone numbers sent to analytics and for the PKCE challenge.
 */
object PhoneHasher {

    /**
     * A new MessageDigest is made per call, since instances hold state and are not thread-safe.
     */
    fun hashBytes(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

    /**
     * Lowercase hex of the SHA-256 of the UTF-8 string.
     */
    fun hash(value: String): String =
        hashBytes(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
