/*
 * Runs the whole app inside one Robolectric process and keeps its own stack of
 * ActivityControllers, in order of start. launch builds each activity, follow takes whatever the
 * front activity started, and back unwinds and passes results down. Every waiting helper goes
 * through waitFor, which alternates short sleeps for background threads with bounded main-looper
 * idles and checks recorded crashes at each step. Helpers such as signIn, openPlaceFromFeed,
 * openTableOrder and openBill chain these calls into whole user paths, so they expect to start
 * from the screen their paths begin on.
 */
package testkit

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.features.start.StartActivity
import ru.evnovel.meyramgroup.R
import server.Order
import server.State
import server.StubServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * A run of the app under Robolectric from its launcher screen, against the server's stand-in (stubs/server),
 * for the job tests. The activities are built as the system would start them: [follow] starts the one that the
 * screen in front started, [back] closes the one in front and hands its result to the one under it. The main
 * looper runs only in bounded steps with the choreographer paused (LoaderView loops its animation for ever);
 * answers of the network come on Rx's io threads, so [waitFor] idles and sleeps in a bounded loop. Uncaught
 * exceptions of every thread (the app hands unhandled Rx errors to them) are recorded and fail the run at the
 * next step.
 *
 *     val run = AppRun()
 *     val main = run.signIn()          // StartActivity ... MainActivity, a new user with a fresh phone
 *     run.click(R.id.tab_profile)
 */
class AppRun {
    val app: Application = RuntimeEnvironment.getApplication()

    /** Uncaught exceptions of every thread since the run began. */
    val crashes: MutableList<Throwable> = CopyOnWriteArrayList()

    /** The activities started and not yet destroyed, the one in front last. */
    val stack = mutableListOf<ActivityController<out Activity>>()
    /**
     * The request code each activity was started with; -1 when it was not started for a result.
     */
    private val requestCodes = mutableMapOf<ActivityController<out Activity>, Int>()

    /** The activity in front. */
    val activity: Activity get() = stack.last().get()

    /** The phone of the last [signIn] as the app sent it to the stand-in. */
    var phone: String? = null

    init {
        // Replaces the default handler of every thread for the rest of the process, so crashes of
        // any thread land in this run's list.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // The app drops Rx errors that no one can take (UndeliverableException): they are shown, not failed on.
        val appHandler = RxJavaPlugins.getErrorHandler()
        // The app's previous handler still runs afterwards, so its own handling of Rx errors is
        // kept.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) println("AppRun: undeliverable Rx error: ${e.cause}")
            // With no previous handler the error is only printed (when undeliverable).
            appHandler?.accept(e)
        }
        // Paused, frame callbacks run only when the looper is idled, never on their own.
        ShadowChoreographer.setPaused(true)
        // Each run begins with the stand-in's data as its file gives it (the bills open, no visits).
        StubServer.stop()
        StubServer.start()
    }

    /** Launches the app from its launcher activity, as the launcher does. */
    fun start(): Activity = launch(Intent(app, StartActivity::class.java), null)

    /** Starts the activity that the one in front started (waiting for it), as the system would. */
    fun follow(seconds: Long = 10): Activity {
        // The activity in front at call time; the new one is launched from it.
        val from = stack.last()
        val started = waitFor("${from.get().javaClass.simpleName} to start an activity", seconds) {
            shadowOf(from.get()).nextStartedActivityForResult
        }
        // Robolectric keeps plain starts in a separate list from starts for a result, so this
        // takes the same start out of it, and later peeks do not see it again.
        shadowOf(from.get()).nextStartedActivity
        // A start that clears the task destroys every other activity; from stays, since launch
        // pauses and stops it.
        if (started.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.filter { it !== from }.forEach { destroy(it, resumed = false) }
        }
        // requestCode is -1 for a plain start.
        return launch(started.intent, from, started.requestCode)
    }

    /** Waits until the activity in front is of [type], following what each screen starts on the way. */
    fun <T : Activity> followTo(type: Class<T>, seconds: Long = 10): T {
        // Each pass waits up to [seconds] for the next start; screens met on the way stay in the
        // stack.
        while (!type.isInstance(activity)) follow(seconds)
        return type.cast(activity)
    }

    /**
     * Closes the activity in front (back pressed, unless it finished itself), returns to the one under it and
     * hands it the result when it was started for one.
     */
    fun back(): Activity {
        val done = stack.last()
        // A screen that already finished itself, for example after setting its result, does not
        // get back pressed again.
        if (!done.get().isFinishing) done.get().onBackPressed()
        idle()
        // If back was used inside the screen (a dialog or inner page) and it did not finish,
        // nothing is unwound.
        if (!done.get().isFinishing) return activity
        // The one in front was resumed, so it is paused and stopped before it is destroyed.
        destroy(done, resumed = true)
        // remove gives null for an activity with no entry, taken as -1.
        val requestCode = requestCodes.remove(done) ?: -1
        stack.last().apply {
            if (requestCode >= 0) {
                // The result code and intent are read from the finished activity's shadow.
                shadowOf(get()).callOnActivityResult(requestCode, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
            }
            // Brings the lower activity back through restart and resume, as the system does.
            restart().resume().topActivityResumed(true)
        }
        idle()
        return activity
    }

    /** Destroys every activity, as when the user leaves the app, keeping the process and its stored data. */
    fun leave() {
        val front = stack.last()
        // Destroys from the front down; only the front one was resumed.
        stack.toList().reversed().forEach { destroy(it, resumed = it === front) }
        idle()
    }

    /** Runs the main looper for [ms] of its clock in 50 ms steps (never an unbounded idle), then checks crashes. */
    fun idle(ms: Long = 300) {
        var left = ms
        while (left > 0) {
            // Each step runs the tasks due within it. For ms = 120 the steps are 50, 50 and 20,
            // while left goes 70, 20, -30.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(50, left)))
            left -= 50
        }
        // Crashes recorded during idling fail the run here.
        check()
    }

    /** Idles the main looper and lets background threads work until [value] gives non-null, for [seconds] at most. */
    fun <T : Any> waitFor(what: String, seconds: Long = 10, value: () -> T?): T {
        // The deadline is wall-clock time, not the looper's clock.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Checked before any sleep, so a value that is already there returns at once.
            value()?.let { return it }
            if (System.currentTimeMillis() > end) {
                // The message carries the screen in front and all texts it shows.
                throw AssertionError("waited ${seconds}s for $what; in front: ${activity.javaClass.simpleName}\n${text()}")
            }
            // The sleep lets io threads deliver answers; idle(50) then runs the main-thread work
            // they posted.
            Thread.sleep(20)
            idle(50)
        }
    }

    /** As [waitFor], until [condition] holds. */
    fun waitUntil(what: String, seconds: Long = 10, condition: () -> Boolean) {
        // Unit serves as the non-null value that ends the wait.
        waitFor(what, seconds) { if (condition()) Unit else null }
    }

    /** Fails on any uncaught exception recorded so far. */
    fun check() {
        // The list is never cleared, so once a crash is recorded every later step fails with the
        // first one as cause.
        if (crashes.isNotEmpty()) throw AssertionError("uncaught exception in the run", crashes.first())
    }

    /** The view of [id] in the dialog in front, else in the activity in front. */
    fun <T : View> view(id: Int): T = roots().firstNotNullOfOrNull { it.findViewById<T>(id) }
        ?: throw AssertionError("no view ${app.resources.getResourceEntryName(id)} in ${activity.javaClass.simpleName}")

    /** Clicks the view of [id], as the user would, and idles. */
    fun click(id: Int) {
        // The listener runs synchronously; the idle then runs what it posted.
        view<View>(id).performClick()
        idle()
    }

    /** Clicks the shown view with [text] (or the nearest of its parents that takes clicks), and idles. */
    fun clickText(text: String) {
        // The whole text must match exactly, and is searched in the shown dialogs first, then in
        // the activity.
        var target: View = waitFor("\"$text\" to show") { roots().firstNotNullOfOrNull { find(it) { v -> (v as? TextView)?.text?.toString() == text } } }
        // Climbs to the nearest parent with a click listener; if none has one, the top view is
        // clicked.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    /**
     * Opens the card of the place named [name] from the feed's list of places, which stands last in the feed (below
     * its campaigns, which name places too): the feed is scrolled up from its end until the place shows.
     */
    fun openPlaceFromFeed(name: String): PlaceActivity {
        // The first RecyclerView under the decor view is taken as the feed.
        val feed = waitFor("the feed") { all(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull() }
        var position = 0
        // Each poll scrolls one row further up from the end, wrapping round. With 5 rows the
        // positions are 4, 3, 2, 1, 0, then 4 again.
        var target: View = waitFor("$name in the feed") {
            val count = feed.adapter?.itemCount ?: 0
            // The rows are looked for once the scroll is laid out: the feed's first screen may show a campaign of the place.
            if (count > 0) feed.scrollToPosition(count - 1 - position++ % count).also { idle(50) }
            // lastOrNull takes the match lowest in view order.
            all(activity.window.decorView).lastOrNull { (it as? TextView)?.text?.toString() == name }
        }
        // Unlike clickText, this climbs until a parent takes clicks and fails with a cast error at
        // the root.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        return followTo(PlaceActivity::class.java)
    }

    /** Checks in at the table of [order] from its place's card («Заказ», the table's number), up to the order with its items. */
    fun openTableOrder(order: Order) {
        // The place's name comes from State by the order's place id.
        openPlaceFromFeed(State.place(order.placeId).get("name").asString)
        clickText("Заказ")
        follow()
        type(R.id.check_in_table_input, order.table)
        click(R.id.check_in_table_button)
        followTo(OrderUpdatingActivity::class.java)
        // The list is laid out on every poll, since its rows arrive later.
        waitUntil("the table's order with its items") { layOut(R.id.order_content_items_list); order.items.all { it.name in text() } }
    }

    /** Checks in by the cheque code of [order] on the pay tab, up to the bill's screen with its total. */
    fun openBill(order: Order): CheckActivity {
        click(R.id.tab_pay)
        // "#" is removed from the code before it is typed; a null chequeCode throws here.
        type(R.id.fragment_input_cheque_code_edit_text, order.chequeCode!!.replace("#", ""))
        val check = followTo(CheckActivity::class.java)
        // A non-blank total shows the bill has loaded.
        waitUntil("the bill's total") { view<TextView>(R.id.check_sum_overall).text.isNotBlank() }
        return check
    }

    /** Types [text] into the field of [id] (its watchers see it as typed). */
    fun type(id: Int, text: String) {
        // Setting the text makes the field's TextWatchers fire once with the whole value.
        view<TextView>(id).text = text
        idle()
    }

    /** Lays the list of [id] out whole (1080 px wide), as when the user scrolls through it, so that all its rows show. */
    fun layOut(id: Int) {
        view<View>(id).apply {
            // Width is exactly 1080 px and height unspecified, so the list measures to the height
            // of all its content.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, 1080, measuredHeight)
        }
        idle()
    }

    /** The texts that the screen in front shows, one a line. */
    fun text(): String = roots().flatMap { root -> all(root).mapNotNull { (it as? TextView)?.text?.toString() } }
        .filter { it.isNotBlank() }.joinToString("\n")

    /**
     * Signs a new user in through the app's own screens, from the launcher (or a link, [intent]) to MainActivity (or
     * the place card the link leads to): onboarding is skipped, the agreements are accepted where asked, a fresh phone
     * is entered with the code that the stand-in sent, [name] is given, and the first country and city of the
     * stand-in's list are chosen by hand. With no [intent] it goes on from the screen in front: after a sign-out, the
     * phone entry that the app opens itself once the sign-out is done (a launcher start before then would race it).
     */
    fun signIn(name: String = "Guest", intent: Intent? = Intent(app, StartActivity::class.java)): Activity {
        // A null intent goes on from the screen in front without launching.
        if (intent != null) launch(intent, null)
        // Each pass handles the screen in front, then follows to the next, until MainActivity or
        // PlaceActivity is reached.
        while (activity !is MainActivity && activity !is PlaceActivity) {
            when (activity) {
                is OnboardingActivity -> click(R.id.onboarding_activity_button_skip)
                is SignAgreementsActivity -> click(R.id.sign_agreements_button_ok)
                is EnterPhoneActivity -> {
                    // A ten-digit phone: "9" and then the counter modulo 10^9 padded to nine
                    // digits, so counter 42 gives "9000000042".
                    val digits = "9%09d".format(phones.incrementAndGet() % 1_000_000_000)
                    type(R.id.authorization_phone, digits)
                    click(R.id.authorization_button_submit)
                    // The key is kept as the app sent it, and is found by its digits ending with
                    // the ones typed.
                    phone = waitFor("the code for $digits") { State.smsCodes.keys.firstOrNull { it.filter(Char::isDigit).endsWith(digits) } }
                }
                is EnterCodeActivity -> type(R.id.authorization_check_sms_edit_text_hidden, State.smsCodes.getValue(phone!!))
                is EnterNameActivity -> {
                    type(R.id.enter_name_et, name)
                    click(R.id.enter_name_button)
                }
                is AutoLocationDetectActivity -> if (ShadowDialog.getLatestDialog()?.isShowing == true) {
                    click(R.id.dialog_layout_button_left)
                }
                is ChooseUserLocationActivity -> {
                    val country = State.list("countries").first()
                    clickText(country.get("name").asString)
                    clickText(country.getAsJsonArray("cities").first().asJsonObject.get("name").asString)
                    click(R.id.button_done)
                }
            }
            // Every step must start a new activity within 10 s, or follow fails.
            follow()
        }
        // Waits until the main screen's container exists.
        if (activity is MainActivity) waitUntil("the feed tab") { activity.findViewById<View>(R.id.main_container) != null }
        return activity
    }

    private fun launch(intent: Intent, from: ActivityController<out Activity>?, requestCode: Int = -1): Activity {
        // As on a phone: the one in front pauses, the new one comes up, then the old one stops (or is destroyed).
        from?.pause()
        // The intent needs an explicit component; !! throws otherwise.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the new activity through create, start, resume and to visible.
        val controller = Robolectric.buildActivity(type, intent).setup()
        from?.stop()
        // Activities that finished themselves when starting the next one are destroyed now.
        stack.filter { it.get().isFinishing }.forEach { destroy(it, resumed = false) }
        stack += controller
        // Kept for back(), which passes the result only when this is not -1.
        requestCodes[controller] = requestCode
        idle()
        // As the system does, the window in front gets focus once shown (the active search opens its field on it).
        if (controller.get().window.decorView.isAttachedToWindow) controller.windowFocusChanged(true)
        return activity
    }

    /** Destroys an activity: the one in front is [resumed], the others are stopped already. */
    private fun destroy(controller: ActivityController<out Activity>, resumed: Boolean) {
        // finish first, so isFinishing is true during the destroy callbacks.
        if (!controller.get().isFinishing) controller.get().finish()
        if (resumed) controller.pause().stop()
        controller.destroy()
        stack.remove(controller)
    }

    /**
     * Shown dialogs come newest first, then the activity, so view() and clickText prefer a dialog
     * over the screen under it.
     */
    private fun roots(): List<View> = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
        .mapNotNull { it.window?.decorView } + activity.window.decorView

    /** The shown views under [view], itself first. */
    private fun all(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Searches only shown views, in depth-first order with the root first.
     */
    private fun find(root: View, test: (View) -> Boolean): View? = all(root).firstOrNull(test)

    /**
     * The counter is shared by all runs in the process; starting from the clock varies phones
     * across processes.
     */
    private companion object {
        /** Fresh phones: each sign-in of the process takes the next. */
        val phones = AtomicLong(System.currentTimeMillis() % 100_000_000)
    }
}
