/*
 * Picks the transition animation for each fragment transaction by the type of the fragment being
 * shown. Country selection fades in and city selection slides in from the right. For any other
 * fragment, this override leaves the transaction's animation untouched.
 */
package ru.evnovel.guestapp.presentation.router.user_location

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.evnovel.extensions.SlideDirection
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment

class UserLocationNavigator(activity: FragmentActivity, containerId: Int) : SupportAppNavigator(activity, containerId) {

    override fun setupFragmentTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        // Only the incoming fragment is checked, so the same animation applies whether that
        // fragment is reached by a replace command or a forward command.
        if (nextFragment is CountrySelectionFragment){
            FragmentUtils.setSlideDirection(fragmentTransaction, SlideDirection.FADE)
        } else if (nextFragment is CitySelectionFragment){
            FragmentUtils.setSlideDirection(fragmentTransaction, SlideDirection.SLIDE_FROM_RIGHT)
        }
    }
}
