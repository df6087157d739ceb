/*
 * Checks text formatting against the app's resources under Robolectric: distances, Russian plural
 * words, the rank reset warning and the PKCE pair. Locale-sensitive tests set the default Locale
 * themselves.
 */
package com.redmadrobot.evnovel.extensions

import com.redmadrobot.plazius.formatting.PluralFormatter
import com.redmadrobot.plazius.formatting.PluralType
import java.security.MessageDigest
import java.util.Base64
import java.util.Locale
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormattingTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun distanceRoundsUpThenDownToAStep() {
        Locale.setDefault(Locale("ru"))

        // Under a kilometre the value goes down to a step, 47.2 to 40 and 437 to 400; 999.2
        // reaches 1,0 км and 1530 gives 1,5 км, with the Russian decimal comma.
        assertEquals(listOf("40 м", "400 м", "1,0 км", "1,5 км"), listOf(47.2, 437.0, 999.2, 1530.0).map { formatDistance(it, context) })
    }

    @Test
    fun russianPluralFormFollowsTheLastDigits() {
        val days = PluralFormatter.create(context, PluralType.DAY)

        // 11 and 112 take "дней" though they end in 1 and 2, 0 takes it too, and -1 takes the form
        // of 1.
        assertEquals(listOf("1 день", "3 дня", "5 дней", "11 дней", "21 день", "112 дней", "122 дня", "0 дней", "-1 день"),
            listOf(1, 3, 5, 11, 21, 112, 122, 0, -1).map { days.formatWithCount(it) })
        assertEquals("дня", days.formatPluralWord(24))
    }

    @Test
    fun rankResetDateIsInRussianWhateverTheDeviceLanguage() {
        Locale.setDefault(Locale.US)

        assertEquals("Уровень будет сброшен 5 марта", formatRanksResetWarning(context, DateTime(2024, 3, 5, 12, 0)))
    }

    @Test
    fun pkceChallengeIsTheUrlSafeHashOfTheVerifier() {
        val (challenge, verifier) = PkceHelper.createPkcePair()

        // The verifier must be 43 to 128 characters of letters, digits and "-_.~"; the challenge
        // is its SHA-256 hash in URL-safe Base64 without padding, the PKCE S256 method.
        assertTrue(verifier.length in 43..128 && verifier.all { it.isLetterOrDigit() || it in "-_.~" })
        val hash = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(hash), challenge)
    }
}
