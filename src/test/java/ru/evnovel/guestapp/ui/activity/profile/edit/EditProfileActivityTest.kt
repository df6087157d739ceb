/*
 * Drives one signed-in user through editing the profile end to end with AppRun, checking both the
 * screens and the user's record in the stub server's State. The test signs in, opens the edit
 * screen through openEditScreen, checks the phone mask, and then types a bad e-mail to see the
 * screen refuse it without writing to State. It fills name, e-mail and gender, hands the cropper a
 * red PNG made by picture in place of a picker choice, saves, and reads the fields back from
 * State. Finally it leaves and restarts the app and reopens the edit screen, so the values must be
 * shown again after a fresh start.
 */
package ru.evnovel.guestapp.ui.activity.profile.edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.rxcropimagepicker.RxImageCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.meyramgroup.R
import server.State
import testkit.AppRun
import java.io.File

/**
 * Job: editing the profile, from the start against the server's stand-in. The profile tab opens the edit screen;
 * a bad e-mail is refused by the screen; name, e-mail, gender and a photo (from the gallery's result, cropped) are
 * saved to the stand-in; after the app is left and started again the edit screen shows them and the photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileActivityTest {

    @Test
    fun editedProfileAndPhotoAreSavedAndShownOnTheNextStart() {
        val run = AppRun()
        run.signIn()
        // Held for the whole test: the asserts further down read its info and photo after each of
        // the app's saves.
        val user = State.userByPhone(run.phone!!)!!
        val edit = openEditScreen(run)
        // The phone as entered (the stand-in keeps it as 7 and ten digits), in the mask's +7 (...) form.
        val digits = run.phone!!.takeLast(10)
        // Worked example: for the digits 7011234567, take(3), substring(3, 6), substring(6, 8) and
        // takeLast(2) give the expected text +7 (701) 123-45-67.
        assertEquals(
            "+7 (${digits.take(3)}) ${digits.substring(3, 6)}-${digits.substring(6, 8)}-${digits.takeLast(2)}",
            run.view<TextView>(R.id.edit_text_phone).text.toString()
        )

        // An address with nothing after the @ must be refused on save: the layout shows the e-mail
        // error, and the user's info still has no email key.
        run.type(R.id.edit_text_email, "guest@")
        run.click(R.id.view_toolbar_right_icon)
        assertEquals(edit.getString(R.string.profile_error_email_edit), run.view<TextInputLayout>(R.id.edit_layout_email).error)
        assertNull(user.info.get("email"))

        run.type(R.id.edit_text_name, "Aida")
        run.type(R.id.edit_text_email, "aida@example.com")
        // Gender is picked from the choices the field opens; the female choice is expected in
        // State as "2" under sex.
        run.click(R.id.edit_text_gender)
        run.click(R.id.gender_action_female)

        // The photo: the sheet's gallery choice opens the crop screen, which asks the system's picker for a picture.
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        run.click(R.id.edit_avatar_holder)
        run.clickText(edit.getString(R.string.avatar_variants_gallery))
        // follow returns the screen that the sheet's choice started; the crop screen then starts
        // its own picker, which is read as its next started-for-result intent.
        val crop = run.follow() as RxImageCropActivity
        val picked = shadowOf(crop).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picked.intent.action)
        // The picker's result is delivered straight to the crop screen with the file Uri from
        // picture, as if the user had chosen that file.
        shadowOf(crop).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(picture(run)))
        // Idling the main looper lets the crop screen take in the picture before done is pressed.
        run.idle()
        run.click(R.id.done)
        // The crop finishes asynchronously; if its result is not OK, the assertion message shows
        // the cropper's error extra so the cause can be seen.
        run.waitUntil("the crop to be saved") { crop.isFinishing }
        assertEquals(
            "${shadowOf(crop).resultIntent?.extras?.get("com.yalantis.ucrop.Error")}",
            Activity.RESULT_OK, shadowOf(crop).resultCode
        )
        // Back returns to the edit screen, which now holds the cropped photo for the save below.
        run.back()

        run.click(R.id.view_toolbar_right_icon)
        // The edit screen finishes once the save goes through; only then are the fields in State
        // checked.
        run.waitUntil("the profile to be saved") { edit.isFinishing }
        run.back()
        assertEquals("Aida", user.info.get("name").asString)
        assertEquals("aida@example.com", user.info.get("email").asString)
        assertEquals("2", user.info.get("sex").asString)
        assertNotNull(user.photo)

        run.leave()
        // Leaving and starting again rebuilds the app's screens, so the edit screen opened below
        // fills its fields from a new load.
        run.start()
        run.followTo(MainActivity::class.java)
        val again = openEditScreen(run)
        assertEquals("Aida", run.view<TextView>(R.id.edit_text_name).text.toString())
        assertEquals("aida@example.com", run.view<TextView>(R.id.edit_text_email).text.toString())
        assertEquals(again.getString(R.string.profile_gender_female), run.view<TextView>(R.id.edit_text_gender).text.toString())
        // waitFor keeps polling until the avatar holds a bitmap. A red centre pixel shows that the
        // picked picture went through the crop and the save and came back.
        val photo = run.waitFor("the uploaded photo") { (run.view<ImageView>(R.id.edit_avatar_view).drawable as? BitmapDrawable)?.bitmap }
        assertEquals(Color.RED, photo.getPixel(photo.width / 2, photo.height / 2))
    }

    /** From the main screen: the profile tab, then its personal data entry, as the user goes. */
    private fun openEditScreen(run: AppRun): EditProfileActivity {
        run.click(R.id.tab_profile)
        run.click(R.id.fragment_profile_content_personal_data_button)
        val edit = run.follow() as EditProfileActivity
        // The screen counts as loaded once the phone field has text; the test's first assert reads
        // that field.
        run.waitUntil("the profile to load") { run.view<TextView>(R.id.edit_text_phone).text.isNotEmpty() }
        return edit
    }

    /** A red picture in the app's files, as the gallery would hand it over. */
    private fun picture(run: AppRun): Uri {
        val file = File(run.app.cacheDir, "gallery.png")
        // A 200 by 200 bitmap of solid red, so any part the crop keeps is red, which the
        // centre-pixel check at the end relies on.
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }
}
