package ru.evnovel.guestapp

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.evnovel.guestapp.ui.features.start.StartActivity
import server.StubServer
import java.io.File
import java.time.Duration

/**
 * Starts the app in Robolectric, its host here: the manifest's application is created (its onCreate builds the
 * whole dependency graph), the launcher activity is started, and what it shows is printed and saved as a PNG.
 * The server's stand-in (stubs/server) is started before the app and stopped after it.
 * Run with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        StubServer.start()
        try {
            run()
        } finally {
            StubServer.stop()
        }
    }

    private fun run() {
        val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
        val activity = controller.get()
        val shadow = Shadows.shadowOf(activity)
        // The screen loads on background threads and answers on the main thread: let both run for a while.
        for (step in 0 until 100) {
            // Each round moves the virtual clock by 100 ms, and the real sleep below gives
            // background threads time to post. At most 100 rounds run, which is about 10 s of real
            // time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (ShadowDialog.getLatestDialog() != null || shadow.peekNextStartedActivity() != null) break
            Thread.sleep(100)
        }
        // One more virtual second lets results that were posted late, and short animations, settle
        // before the capture.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("== ${activity.javaClass.name}")
        report(activity.window.decorView, "start-screen")
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        // getLatestDialog can return a dialog that was already dismissed, so only one still
        // showing is reported.
        if (dialog != null && dialog.isShowing) {
            println("== dialog")
            report(dialog.window!!.decorView, "start-dialog")
        }
        // The screen it hands over to is started as the system would start it.
        val next = shadow.nextStartedActivity ?: return
        println("== started next: ${next.component?.className}")
        @Suppress("UNCHECKED_CAST")
        val nextClass = Class.forName(next.component!!.className) as Class<out android.app.Activity>
        // The recorded intent is passed on, so the next screen gets the extras that the first one
        // put in it.
        val nextActivity = Robolectric.buildActivity(nextClass, next).setup().get()
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("== ${nextActivity.javaClass.name}")
        report(nextActivity.window.decorView, "next-screen")
    }

    private fun report(root: View, name: String) {
        print(root, "")
        // createBitmap throws on a zero size, so a view that was never laid out still gets a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, which is the module root under Maven, so
        // the images land beside the build output.
        val png = File("target/$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${png.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Ids made at runtime have no resource entry, so that lookup throws; the id is then left
        // out rather than failing the dump.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        // Children are printed two spaces deeper, so the indent shows how deep each view is
        // nested.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
