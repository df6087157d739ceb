/*
 * Shows a bottom sheet with two avatar sources, gallery and camera, and passes the user's choice
 * to AvatarChangePresenter. The presenter answers through the RefreshView callbacks.
 * hideRefreshing triggers the host's onClickCamera and showRefreshing triggers onClickGallery, and
 * each then dismisses the sheet. The host captured in onAttach must implement
 * OnAvatarVariantsClickListener and must also be a BaseScreen and an AppCompatActivity for the
 * sheet calls to work.
 */
package com.redmadrobot.evnovel.ui.fragment.profile

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.model.app.profile.AvatarMethod
import com.redmadrobot.evnovel.model.ui_data.profile.AvatarMethodsData
import com.redmadrobot.evnovel.model.ui_data.profile.AvatarTypeData
import com.redmadrobot.evnovel.presenter.profile.AvatarChangePresenter
import com.redmadrobot.plazius.mvp.view.RefreshView
import com.redmadrobot.evnovel.ui.activity.BaseScreen
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.plazius.ui.view.profile.paymentmethods.PaymentMethodListView
import ru.evnovel.meyramgroup.R

class DetailsFragment : BaseFragment(), RefreshView {
    companion object {
        /**
         * Used as the key that binds the sheet's list view to this fragment's mvpDelegate.
         */
        val TAG = "AvatarVariantsFragment"

        fun newInstance() = DetailsFragment()
    }

    @InjectPresenter
    lateinit var presenter: AvatarChangePresenter

    private lateinit var parentOnClickListener: OnAvatarVariantsClickListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the listener fails at attach time, with a message naming the context,
        // rather than later on a tap.
        parentOnClickListener = try {
            context as OnAvatarVariantsClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnAvatarVariantsClickListener")
        }
    }

    /**
     * The list order sets the sheet's row order, gallery first. Tapping a row goes to
     * onAvatarTypeSelected, and onAvatarChangeClicked is sent only after the sheet is shown.
     */
    fun showVariantsDialog() {
        val screen = activity as BaseScreen
        val methods = AvatarMethodsData(
            listOf(
                AvatarTypeData(
                    avatarMethod = AvatarMethod.GALLERY,
                    description = resources.getString(R.string.avatar_variants_gallery),
                    drawable = R.drawable.ic_pick_photo_from_gallery
                ),
                AvatarTypeData(
                    avatarMethod = AvatarMethod.CAMERA,
                    description = resources.getString(R.string.avatar_variants_camera),
                    drawable = R.drawable.ic_make_photo
                )
            )
        )
        val variantsView = PaymentMethodListView(
            activity as AppCompatActivity,
            methods,
            { presenter.onAvatarTypeSelected(it) }
        )
        variantsView.bindDelegate(mvpDelegate, TAG)
        screen.showBottomSheet(variantsView)
        presenter.onAvatarChangeClicked()
    }

    /**
     * Camera is reached through hideRefreshing and gallery through showRefreshing; this mapping
     * must match the presenter's calls.
     */
    override fun hideRefreshing() = invokeAndDismiss(parentOnClickListener::onClickCamera)

    override fun showRefreshing() = invokeAndDismiss(parentOnClickListener::onClickGallery)

    /**
     * The host action runs before the sheet is dismissed.
     */
    private fun invokeAndDismiss(action: () -> Unit) {
        action.invoke()
        dismissDialog()
    }

    private fun dismissDialog() {
        (activity as BaseScreen).dismissSheet()
    }
}
