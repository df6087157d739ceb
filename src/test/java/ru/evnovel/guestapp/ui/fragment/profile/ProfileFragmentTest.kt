/*
 * Signs in, opens the profile tab, clicks the about entry and checks that AboutActivity shows its
 * version label. The label and the user's name must have a non-zero height, so they are laid out,
 * not only present.
 */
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
import testkit.AppRun

/** The profile tab's about entry, which nothing wired, opens the about screen with the app's version. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileFragmentTest {

    @Test
    fun aboutEntryOpensTheAboutScreen() {
        val run = AppRun()
        run.signIn()
        run.click(R.id.tab_profile)
        assertTrue("the user's name is laid out", run.view<TextView>(R.id.fragment_profile_user_name).height > 0)
        run.click(R.id.fragment_profile_content_about_button)
        val about = run.follow() as AboutActivity
        // The expected version comes from the package manager, so the check follows whatever
        // versionName the build carries.
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        assertEquals(about.getString(R.string.about_new_version_label, version), run.view<TextView>(R.id.version_label).text.toString())
        assertTrue("the version is laid out", run.view<TextView>(R.id.version_label).height > 0)
    }
}
