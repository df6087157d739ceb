package ru.evnovel.guestapp.ui.activity.main

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.evnovel.guestapp.ui.activity.profile.edit.EditProfileActivity
import ru.evnovel.meyramgroup.R
import server.State
import server.StubServer
import testkit.AppRun
import java.io.File
import javax.imageio.ImageIO

/**
 * Pictures load with Glide 3.7.0 (joined pointed at AndroidX): the personal data screen of a user without a
 * photo shows the avatar drawable that Glide puts in its place, and at the next start the main screen shows the
 * photo that the stand-in now holds for the user, loaded from its URL, as the profile tab's icon.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicturesTest {

    @Test
    fun drawableAndPictureFromUrlReachTheirTargets() {
        val run = AppRun()
        run.signIn()
        run.click(R.id.tab_profile)
        run.click(R.id.fragment_profile_user_info)
        val avatar = run.followTo(EditProfileActivity::class.java).findViewById<ImageView>(R.id.edit_avatar_view)
        // The avatar is a GradientDrawable while the user has no photo.
        val drawable = run.waitFor("the avatar drawable") { avatar.drawable as? GradientDrawable }
        // The placeholder's fill is this one fixed opaque color.
        assertEquals(0xFFFB8C00.toInt(), drawable.color!!.defaultColor)

        State.userByPhone(run.phone!!)!!.info.addProperty("imageUrl", StubServer.image("logo.png"))
        run.leave()
        run.start()
        val main = run.followTo(MainActivity::class.java)
        val tab = main.findViewById<BottomNavigationLayout>(R.id.bottom_navigation).navigationView.menu.findItem(R.id.tab_profile)
        // The last argument gives this wait more time than the other waits, since it covers
        // loading a picture from a URL.
        val icon = run.waitFor("the photo as the profile tab's icon", 30) {
            // The icon may be wrapped, for example for tinting, so it is unwrapped first. Anything
            // other than a rounded bitmap yields null, and the wait goes on.
            tab.icon?.let { DrawableCompat.unwrap<Drawable>(it) } as? RoundedBitmapDrawable
        }
        val picture = ImageIO.read(File(System.getProperty("stub.server.dir"), "images/logo.png"))
        assertEquals(picture.width to picture.height, icon.bitmap!!.width to icon.bitmap!!.height)
    }
}
