/*
 * Interface whose default methods show messages in two ways. Material Snackbars are placed in a
 * container found by id under getMainView, the only member implementers must supply. SnackBar
 * popups take an Activity and a duration in milliseconds. Snackbar styling comes from a
 * SnackParams subclass that createSnackbar applies. When the main view or container is missing,
 * the Snackbar helpers return null and show nothing. Most public methods are aliases that forward
 * to these helpers with defaults filled in.
 */
package com.redmadrobot.evnovel.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.flipboard.bottomsheet.BottomSheetLayout
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.extensions.setSnackbarColors
import ru.evnovel.guestapp.ui.view.SnackBar
import ru.evnovel.meyramgroup.R

interface MessageDisplay {
    companion object SnackParamsHolder {

        /**
         * The colour fields hold colour resource ids, as the subclasses pass them. A null
         * elevation leaves the Snackbar's own elevation unchanged.
         */
        sealed class SnackParams(
            val message: String,
            val backgroundColor: Int,
            val textColor: Int,
            val actionColor: Int,
            val containerId: Int,
            val duration: Int,
            val elevation: Float?
        ) {
            /**
             * Fixed neutral colours; only text, container, duration and elevation vary.
             */
            class SimpleSnackParams(
                message: String,
                containerId: Int,
                duration: Int = Snackbar.LENGTH_LONG,
                elevation: Float? = null
            ) : SnackParams(
                message, R.color.snack_background, R.color.snack_text, R.color.white, containerId, duration, elevation
            )

            /**
             * Caller picks the background and action colours; the text colour is fixed to the
             * error one.
             */
            class ErrorSnackParams(
                message: String,
                containerId: Int,
                duration: Int = Snackbar.LENGTH_LONG,
                backgroundColor: Int,
                elevation: Float? = null,
                actionColor: Int
            ) : SnackParams(
                message, backgroundColor, R.color.snack_text_error, actionColor, containerId, duration, elevation
            )
        }
    }

    /**
     * findViewById returns null for an unknown id, so a missing sheet layout makes this a no-op.
     */
    private fun addSheetContent(view: View, containerId: Int) {
        getMainView()?.findViewById<BottomSheetLayout?>(containerId)?.showWithSheetView(view)
    }

    private fun dismissSheetLayout(containerId: Int) {
        getMainView()
                ?.findViewById<BottomSheetLayout?>(containerId)
                ?.dismissSheet()
    }

    /**
     * Looks up containerId under the main view, builds the Snackbar with the message and duration,
     * then applies colours and any elevation. Returns null, without showing, when either view is
     * absent.
     */
    private fun createSnackbar(params: SnackParamsHolder.SnackParams): Snackbar? {
        return getMainView()
                ?.findViewById<ViewGroup>(params.containerId)?.let { v ->
                    Snackbar.make(v, params.message, params.duration)
                            .also {
                                it.setSnackbarColors(
                                    params.backgroundColor,
                                    params.textColor,
                                    params.actionColor
                                )
                            }.apply { params.elevation?.let { ViewCompat.setElevation(view, it) } }
                }
    }


    /**
     * Root view searched for containers. Returning null disables every container-based helper
     * here.
     */
    fun getMainView(): View?

    fun showBottomSheetInternal(view: View, containerId: Int = R.id.bottom_sheet) {
        addSheetContent(view, containerId)
    }

    fun dismissSheetInternal(containerId: Int = R.id.bottom_sheet) {
        dismissSheetLayout(containerId)
    }

    /**
     * The names BaseScreen callers use for the helpers above, with their default containers.
     */
    fun showBottomSheet(view: View) = showBottomSheetInternal(view)

    fun dismissSheet() = dismissSheetInternal()

    fun showBottomSheetInternalDefaults(view: View) = showBottomSheetInternal(view)

    fun dismissSheetInternalDefaults() = dismissSheetInternal()

    fun showErrorInternalDefaults(message: String): Snackbar? = showErrorInternal(message)

    fun showErrorSnack(
        activity: Activity,
        messageRes: Int,
        duration: Long = 3000L,
        consumer: ((SnackBar) -> Unit)? = null
    ) {
        // Resolves the resource through the activity, then shows it like the String overload.
        showErrorSnack(
            activity, activity.getString(messageRes), duration,
            consumer
        )
    }

    fun showErrorSnack(
        activity: Activity,
        message: String,
        duration: Long = 3000L,
        consumer: ((SnackBar) -> Unit)? = null
    ) {
        // The consumer is passed as the retry action of the popup.
        SnackBar.make(activity, duration).message(message).showRetryAction(consumer).show()
    }

    fun showInfoSnack(
        activity: Activity,
        message: String,
        duration: Long = 3000L,
        consumer: ((SnackBar) -> Unit)? = null
    ) {
        // Green background; the consumer is the click listener, not a retry action.
        SnackBar.make(activity, duration)
                .setMessageBackgroundColorRes(R.color.x_green)
                .message(message)

                .setOnClickListener(consumer)
                .show()
    }

    fun showInfoSnackTwoLines(
        activity: Activity,
        messageRes: Int,
        subMessageRes: Int,
        duration: Long = 3000L,
        consumer: ((SnackBar) -> Unit)? = null,
        backgroundColor: Int = R.color.base_c1
    ) {
        // The message and sub-message are resource ids; the background defaults to base_c1.
        SnackBar.make(activity, duration)
                .setMessageBackgroundColorRes(backgroundColor)
                .message(messageRes)
                .subMessage(subMessageRes)
                .setOnClickListener(consumer)
                .show()
    }

    /**
     * No action; long duration. The Snackbar is shown and returned, or null if the container is
     * missing.
     */
    fun showErrorInternal(
        message: String,
        containerId: Int = R.id.main_container,
        backgroundColor: Int = R.color.snack_background_error,
        actionColor: Int = R.color.white
    ): Snackbar? {
        return createSnackbar(
            SnackParamsHolder.SnackParams.ErrorSnackParams(
                message = message, containerId = containerId, backgroundColor = backgroundColor,
                actionColor = actionColor
            )
        )?.apply { show() }
    }

    /**
     * The action is set before show(), so the button is present when the Snackbar appears. The
     * consumer receives the clicked view.
     */
    fun showErrorInternal(
        message: String,
        containerId: Int = R.id.main_container,
        duration: Int = Snackbar.LENGTH_LONG,
        actionTextRes: Int,
        backgroundColor: Int = R.color.snack_background_error,
        actionColor: Int = R.color.white,
        consumer: (View) -> Unit
    ): Snackbar? {
        return createSnackbar(
            SnackParamsHolder.SnackParams.ErrorSnackParams(
                message = message, containerId = containerId, duration = duration, backgroundColor = backgroundColor,
                actionColor = actionColor
            )
        )?.apply {
            setAction(
                actionTextRes,
                View.OnClickListener(consumer)
            )
        }?.apply { show() }
    }

    fun showMessageInternal(message: String, containerId: Int = R.id.main_container) {
        createSnackbar(
            SnackParamsHolder.SnackParams.SimpleSnackParams(
                message,
                containerId
            )
        )?.apply { show() }
    }

    /**
     * LENGTH_INDEFINITE keeps the Snackbar up until it is dismissed or replaced.
     */
    fun showErrorInternalIndefinite(
        message: String,
        containerId: Int = R.id.main_container,
        actionTextRes: Int,
        consumer: (View) -> Unit
    ): Snackbar? {
        // The named consumer argument picks the action overload, with duration passed positionally
        // in third place.
        return showErrorInternal(
            message, containerId, Snackbar.LENGTH_INDEFINITE, actionTextRes, consumer = consumer
        )
    }

    /**
     * The names the screens call the snack helpers above by.
     */
    fun showErrorSnackMessage(
        activity: Activity,
        message: String,
        duration: Long = 3000L,
        action: ((SnackBar) -> Unit)? = null
    ) = showErrorSnack(activity, message, duration, action)

    /**
     * An extension declared in the interface, so it can be called only where a MessageDisplay is
     * in scope as receiver.
     */
    fun Activity.showErrorSnackMessage(message: String, duration: Long = 3000L) =
        showErrorSnack(this, message, duration)

    fun showErrorSnackRes(activity: Activity, messageRes: Int, duration: Long = 3000L) =
        showErrorSnack(activity, messageRes, duration)

    fun showErrorSnackbar(activity: Activity, message: String) = showErrorSnack(activity, message)

    /**
     * Three positional arguments resolve to the overload without an action, so colorId becomes its
     * backgroundColor.
     */
    fun showErrorSnackbar(
        message: String,
        rootViewId: Int = R.id.main_container,
        colorId: Int = R.color.snack_background_error
    ): Snackbar? = showErrorInternal(message, rootViewId, colorId)

    /**
     * The named actionTextRes and consumer arguments select the action overload with long
     * duration.
     */
    fun showErrorSnackbar(
        message: String,
        rootViewId: Int = R.id.main_container,
        actionRes: Int,
        action: (View) -> Unit
    ): Snackbar? = showErrorInternal(message, rootViewId, actionTextRes = actionRes, consumer = action)

    /**
     * Uses the main_container default.
     */
    fun showErrorSnackbar(message: String, action: (View) -> Unit, actionText: Int): Snackbar? =
        showErrorInternal(message, actionTextRes = actionText, consumer = action)

    /**
     * Passing duration lets callers choose, for example, LENGTH_INDEFINITE.
     */
    fun showErrorSnackbarWithAction(
        message: String,
        duration: Int = Snackbar.LENGTH_LONG,
        actionText: Int,
        actionCallback: (View) -> Unit
    ): Snackbar? = showErrorInternal(message, duration = duration, actionTextRes = actionText, consumer = actionCallback)

    /**
     * Uses the neutral SimpleSnackParams colours rather than the error ones.
     */
    fun showMessageSnackbar(message: String, containerId: Int = R.id.main_container) =
        showMessageInternal(message, containerId)

    fun showErrorNotification(activity: Activity, message: String) = showErrorSnack(activity, message)

    fun showErrorMessage(message: String): Snackbar? = showErrorInternal(message)

    fun showMessage(activity: Activity, message: String) = showErrorSnack(activity, message)

    fun showErrorSnackMessageDefaults(activity: Activity, message: String) = showErrorSnack(activity, message)

    /**
     * The two-line info snack of the activity this display is; nothing is shown elsewhere.
     */
    fun showInfoSnackTwoLinesSnack(messageRes: Int, subMessageRes: Int) {
        // A display that is not an Activity returns without showing anything.
        val activity = this as? Activity ?: return
        showInfoSnackTwoLines(activity, messageRes, subMessageRes)
    }
}
