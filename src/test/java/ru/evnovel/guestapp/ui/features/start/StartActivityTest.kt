/*
 * Runs the real start-up path through Robolectric activity controllers rather than AppRun.
 * startedBy advances the main looper in 100 ms steps until an activity starts something, and
 * destroys an activity that finished itself so the next one starts as it would on a device. The
 * test expects onboarding on a first start and passes it. It then expects a second StartActivity
 * to go elsewhere, so the fact that onboarding was passed must be remembered beyond the first
 * activities.
 */
package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity
import ru.evnovel.meyramgroup.R
import java.time.Duration

/**
 * The start as the app runs it: App.onCreate builds the graph, StartActivity decides where to go.
 */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    /** What the activity started; one that finished itself is then destroyed, as the system does. */
    private fun startedBy(controller: ActivityController<out Activity>): Intent {
        val activity = controller.get()
        val shadow = shadowOf(activity)
        // Up to 100 rounds, each with 100 ms of looper time and 50 ms of real sleep: about 10 s of
        // looper time and 5 s of real time for background work.
        for (step in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // peek leaves the intent queued; nextStartedActivity below then takes it off the
            // queue.
            shadow.peekNextStartedActivity()?.let {
                if (activity.isFinishing) controller.pause().stop().destroy()
                return shadow.nextStartedActivity
            }
            Thread.sleep(50)
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    @Test
    fun firstLaunchShowsOnboardingOnceThenGoesOn() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        val onboardingIntent = startedBy(start)
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup()
        onboarding.get().findViewById<android.view.View>(R.id.onboarding_activity_button_start).performClick()
        val afterOnboarding = startedBy(onboarding).component?.className

        val again = Robolectric.buildActivity(StartActivity::class.java).setup()
        val next = startedBy(again).component?.className
        // Only the absence of onboarding on the second start is asserted; the printed names record
        // where each start went.
        assertEquals(false, next == OnboardingActivity::class.java.name)
        println("after onboarding: $afterOnboarding, next start: $next")
    }
}
