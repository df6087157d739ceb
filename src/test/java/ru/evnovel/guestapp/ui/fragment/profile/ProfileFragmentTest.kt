package ru.evnovel.guestapp.ui.fragment.profile

import android.widget.TextView
import com.redmadrobot.plazius.ui.activity.profile.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.evnovel.meyramgroup.R
import server.State
import testkit.AppRun

/**
 * The profile tab's card row lists the payment methods of a user with a card; its about entry, which nothing wired,
 * opens the about screen with the app's version.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileFragmentTest {

    @Test
    fun aboutEntryOpensTheAboutScreen() {
        val run = AppRun()
        run.signIn()
        run.click(R.id.tab_profile)
        assertTrue("the user's name is laid out", run.view<TextView>(R.id.fragment_profile_user_name).height > 0)
        // With a card bound, the card's row lists the payment methods to choose from: the card, or another one to add.
        State.userByPhone(run.phone!!)!!.cards += mapOf("cardType" to "Visa", "panFragment" to "1234")
        run.click(R.id.fragment_profile_content_bank_card_button)
        run.waitUntil("the payment methods") { run.text().lines().containsAll(listOf("•••• 1234", run.app.getString(R.string.payment_type_card_add_another))) }
        run.click(R.id.fragment_profile_content_about_button)
        val about = run.follow() as AboutActivity
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        assertEquals(about.getString(R.string.about_new_version_label, version), run.view<TextView>(R.id.version_label).text.toString())
        assertTrue("the version is laid out", run.view<TextView>(R.id.version_label).height > 0)
    }
}
