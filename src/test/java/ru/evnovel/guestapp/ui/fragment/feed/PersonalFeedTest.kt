package ru.evnovel.guestapp.ui.fragment.feed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import server.StubServer
import testkit.AppRun

/**
 * The feed job: signed in, the feed tab shows the stand-in's feed of the user's city; a compilation there opens
 * with its places, and a place opens the place card.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalFeedTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun feedLeadsThroughACompilationToAPlace() {
        val run = AppRun()
        run.signIn()
        run.waitUntil("the feed's compilations") { run.text().let { "Завтраки в городе" in it && "Итальянская кухня" in it } }

        run.clickText("Завтраки в городе")
        run.followTo(CompilationActivity::class.java)
        run.waitUntil("the compilation's places") {
            run.text().let { "Кофе Степь на Панфилова" in it && "Кофе Степь на Сатпаева" in it }
        }

        run.clickText("Кофе Степь на Сатпаева")
        val place = shadowOf(run.activity).peekNextStartedActivity()
        assertEquals(PlaceActivity::class.java.name, place.component?.className)
        run.follow()
    }
}
