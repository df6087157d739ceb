package ru.evnovel.guestapp.ui.activity.auth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.storage.CommonStorageImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evnovel.guestapp.ui.activity.change_city.ConfirmCityDialogActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity
import ru.evnovel.guestapp.ui.features.start.StartActivity
import ru.evnovel.meyramgroup.R
import server.State
import testkit.AppRun
import testkit.FusedLocation
import testkit.locationOn
import testkit.near
import kotlin.random.Random

/**
 * The sign-in job from the launcher, against the server's stand-in: phone with its country code, the code
 * the stand-in sent, the name and the city of a new user, then a second start with the session kept.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun newUserSignsInWithPhoneCodeNameAndCity() {
        val run = AppRun()
        run.start()
        run.followTo(OnboardingActivity::class.java)
        run.click(R.id.onboarding_activity_button_skip)
        run.followTo(EnterPhoneActivity::class.java)

        // The country code comes back from its own screen.
        run.click(R.id.authorization_country_layout)
        assertTrue(run.follow() is ChooseCountryCodeActivity)
        run.waitFor("the first country's flag") { run.view<ImageView>(R.id.authorization_country_code_image).drawable }
        run.clickText("Беларусь")
        run.back()
        assertEquals("+375", run.view<TextView>(R.id.authorization_country_code).text.toString())

        // An empty or a short number is refused with the screen's warning.
        val warning = run.app.getString(R.string.authorization_enter_number_warning)
        run.click(R.id.authorization_button_submit)
        run.waitUntil("the warning for an empty number") { warning in run.text() }
        run.idle(4000)
        run.type(R.id.authorization_phone, "12")
        run.click(R.id.authorization_button_submit)
        run.waitUntil("the warning for a short number") { warning in run.text() }

        val digits = "29" + "%07d".format(Random.nextInt(10_000_000))
        val phone = "375$digits"
        run.type(R.id.authorization_phone, digits)
        // Only the chosen country's mask formats the number, not the first screen's ones as well.
        assertEquals("(29) ${digits.substring(2, 5)}-${digits.substring(5, 7)}-${digits.substring(7)}", run.view<TextView>(R.id.authorization_phone).text.toString())
        run.click(R.id.authorization_button_submit)
        assertTrue(run.follow() is EnterCodeActivity)
        val code = State.smsCodes.getValue(phone)

        // A wrong code shows the stand-in's error and marks the digits red; resend is open once its timer ends and sends a new code.
        run.type(R.id.authorization_check_sms_edit_text_hidden, "%04d".format((code.toInt() + 1) % 10_000))
        run.waitUntil("the wrong code's error") { "Неверный код" in run.text() }
        assertEquals(run.app.getColor(R.color.red_one), (run.view<ViewGroup>(R.id.authorization_check_sms_text_views_container).getChildAt(0) as TextView).currentTextColor)
        assertFalse(run.view<TextView>(R.id.authorization_check_sms_button_submit).isEnabled)
        run.idle(61_000)
        assertEquals(run.app.getString(R.string.enter_code_resend_button_title), run.view<TextView>(R.id.authorization_check_sms_button_submit).text.toString())
        State.smsCodes.remove(phone)
        run.click(R.id.authorization_check_sms_button_submit)
        run.waitUntil("the code sent again") { !run.view<TextView>(R.id.authorization_check_sms_button_submit).isEnabled }
        val newCode = State.smsCodes.getValue(phone)
        run.type(R.id.authorization_check_sms_edit_text_hidden, newCode)
        assertTrue(run.follow() is EnterNameActivity)

        // A blank name is not taken (the button skips); a name is saved on the stand-in.
        run.type(R.id.enter_name_et, "  ")
        assertEquals(run.app.getString(R.string.enter_name_skip), run.view<TextView>(R.id.enter_name_button).text.toString())
        run.type(R.id.enter_name_et, "Anna")
        assertEquals(run.app.getString(R.string.enter_name_next), run.view<TextView>(R.id.enter_name_button).text.toString())
        run.click(R.id.enter_name_button)

        // No location can be had here (no Play services): detection gives way to the country and city lists.
        run.followTo(AutoLocationDetectActivity::class.java)
        run.followTo(ChooseUserLocationActivity::class.java)
        run.clickText("Казахстан")
        run.clickText("Астана")
        run.click(R.id.button_done)
        val main = run.followTo(MainActivity::class.java)
        run.waitUntil("the feed tab") { main.supportFragmentManager.findFragmentById(R.id.main_container)?.javaClass?.simpleName == "PersonalFeedFragment" }

        assertEquals("Anna", State.userByPhone(phone)!!.info.get("name").asString)
        assertEquals("Астана", CommonStorageImpl(run.app, NoReports).currentCity?.name)
    }

    @Test
    fun afterASignOutEachNewGuestIsAskedHisNameAndCityAndSeesHisFeedAndProfile() {
        val run = AppRun()
        run.signIn("Guest 0")
        for (round in 1..10) {
            if (round > 1) Thread.sleep(5000) // The app relaunches itself at most once in 5 s (App.runThrottled).
            run.click(R.id.tab_profile)
            run.clickText("Выйти")
            run.clickText("Выйти")
            run.followTo(EnterPhoneActivity::class.java)
            run.signIn("Guest $round", intent = null)
            // The guest is new at the stand-in: he has a name there only if the name entry asked him.
            assertEquals("Guest $round", State.userByPhone(run.phone!!)!!.info.get("name")?.asString)
            assertEquals("Алматы", CommonStorageImpl(run.app, NoReports).currentCity?.name)
            run.waitUntil("the feed tab") { (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_container)?.javaClass?.simpleName == "PersonalFeedFragment" }
            run.click(R.id.tab_profile)
            run.waitUntil("his name on the profile") { "Guest $round" in run.text() }
        }
    }

    @Test
    @Config(shadows = [FusedLocation::class, FusedLocation.Settings::class])
    fun cityIsFoundFromTheDeviceLocationAndAnotherOfferedAtTheNextStartAfterAMove() {
        val run = AppRun()
        val device = locationOn(run.app)
        val (almaty, astana) = State.list("countries").first().getAsJsonArray("cities").map { it.asJsonObject }
        device.simulateLocation(near(astana))
        run.signIn()
        assertEquals("Астана", CommonStorageImpl(run.app, NoReports).currentCity?.name)

        // The user is in another city while the app runs: at the next start the app offers that city.
        device.simulateLocation(near(almaty))
        run.idle()
        run.leave()
        run.start()
        run.followTo(ConfirmCityDialogActivity::class.java)
        assertTrue("Алматы" in run.text())
        run.click(R.id.change_city_button_ok)
        run.waitUntil("the sheet to close") { run.activity.isFinishing }
        run.back()
        run.waitUntil("Алматы chosen") { CommonStorageImpl(run.app, NoReports).currentCity?.name == "Алматы" }
    }

    @Test
    fun onboardingMovesThroughItsThreeScenesToThePhone() {
        val run = AppRun()
        run.start()
        val onboarding = run.followTo(OnboardingActivity::class.java)
        // MotionLayout moves its scene as it is drawn: each look draws the screen, as the display would.
        val canvas = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        fun shown(id: Int) = run.view<View>(id).let { onboarding.window.decorView.draw(canvas); it.isShown && it.alpha == 1f }
        fun text(id: Int) = run.view<TextView>(id).text.toString()

        assertEquals(run.app.getString(R.string.onboarding_first_scene_title), text(R.id.onboarding_activity_first_scene_title))
        assertTrue(shown(R.id.onboarding_activity_first_scene_greenery))
        assertNotNull(run.view<ImageView>(R.id.onboarding_activity_first_scene_greenery).drawable)
        run.click(R.id.onboarding_activity_button_first)
        run.waitUntil("the second scene") { shown(R.id.onboarding_activity_second_scene_smartphone) && run.view<View>(R.id.onboarding_activity_button_second).isEnabled }
        assertTrue(shown(R.id.onboarding_activity_second_scene_title))
        assertFalse(shown(R.id.onboarding_activity_first_scene_greenery))
        assertEquals(run.app.getString(R.string.onboarding_second_scene_text), text(R.id.onboarding_activity_second_scene_text))
        run.click(R.id.onboarding_activity_button_second)
        run.waitUntil("the third scene") { shown(R.id.onboarding_activity_third_scene_title) && shown(R.id.onboarding_activity_third_scene_dish) }
        assertEquals(run.app.getString(R.string.onboarding_third_scene_text), text(R.id.onboarding_activity_third_scene_text))
        run.click(R.id.onboarding_activity_button_start)
        run.followTo(EnterPhoneActivity::class.java)
    }

    @Test
    fun secondStartGoesStraightToMainWhereEachTabOpensOrFirstAsksForNewAgreements() {
        val run = AppRun()
        run.signIn()
        run.leave()
        run.start()
        assertTrue(run.follow() is MainActivity)
        val tabs = mapOf(
            R.id.tab_search to "SearchFragment", R.id.tab_campaigns to "CampaignsListFragment",
            R.id.tab_pay to "MainPayFragment", R.id.tab_profile to "ProfileFragment", R.id.tab_feed to "PersonalFeedFragment"
        )
        for ((tab, fragment) in tabs) {
            run.click(tab)
            run.idle(1000)
            val shown = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_container)
            assertEquals(fragment, shown?.javaClass?.simpleName)
        }
        assertTrue(run.activity is MainActivity)
        assertFalse(run.stack.any { it.get() is StartActivity })

        // Agreements newer than those accepted are asked for at the next start; accepting sends them.
        run.leave()
        CommonStorageImpl(run.app, NoReports).agreementVersionMajor = 0
        val user = State.userByPhone(run.phone!!)!!
        user.info.remove("agreements")
        run.start()
        assertTrue(run.follow() is SignAgreementsActivity)
        run.click(R.id.sign_agreements_button_ok)
        run.followTo(MainActivity::class.java)
        assertEquals(5, user.info.getAsJsonArray("agreements").size())
    }

    private object NoReports : CrashReporter {
        override fun logMessage(text: String) {}
        override fun recordException(throwable: Throwable) {}
        override fun setCustomKey(key: String, level: String) {}
    }
}
