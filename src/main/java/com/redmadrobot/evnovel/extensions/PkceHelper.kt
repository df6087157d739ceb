/*
 * Makes a PKCE-style pair: a random verifier, and a challenge derived from it by hashing with
 * PhoneHasher.hashBytes and encoding as URL-safe Base64 without padding or line breaks.
 */
package com.redmadrobot.evnovel.extensions

import android.util.Base64
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

object PkceHelper {
    // Криптостойкий генератор случайных чисел для verifier'а
    private val secureRandom = SecureRandom().asKotlinRandom()

    /**
     * Returns the challenge first and the verifier second.
     */
    fun createPkcePair(): Pair<String, String> {
        val verifier = generateVerifierChars()
        val verifierBytes = verifier.toByteArray(Charsets.UTF_8)
        val hashedBytes = PhoneHasher.hashBytes(verifierBytes)
        val challengeBase64 = android.util.Base64.encodeToString(hashedBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return Pair(challengeBase64, verifier)
    }

    private fun generateVerifierChars(): String {
        val charPool = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.~"
        // The upper bound is exclusive, so lengths run from 43 to 128 characters.
        val verifierLength = secureRandom.nextInt(43, 129)
        return (1..verifierLength)
            .map { charPool.random(secureRandom) }
            .joinToString("")
    }
}
