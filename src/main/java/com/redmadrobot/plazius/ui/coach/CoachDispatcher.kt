/*
 * Shows and removes coach-mark overlays on an Android activity by acting as a Flow dispatcher. The
 * public show methods attach a container and replace that container's Flow history with one
 * CoachState key. dispatch then routes the new key to a handler that builds or tears down views.
 * attachActivity must run first, because every view step reads the stored activity and skips its
 * work without one. A single attached flag is shared by the map-container path and the full-screen
 * overlay path, and view work is posted to a Handler and faded in on coachContainer.
 */
package com.redmadrobot.plazius.ui.coach

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import flow.Direction
import flow.Dispatcher
import flow.Flow
import flow.Traversal
import flow.TraversalCallback
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.extensions.statusbar.StatusBarController
import com.redmadrobot.plazius.extensions.statusbar.StatusBarStyle
import com.redmadrobot.evnovel.ui.activity.DelegatingActivity
import com.redmadrobot.plazius.ui.view.coach.MapAppGeoCoachView
import com.redmadrobot.plazius.ui.view.coach.MapDeviceGeoCoachView
import com.redmadrobot.plazius.ui.view.coach.MapErrorCoachView
import com.redmadrobot.plazius.ui.view.coach.SimpleCoachMarkView
import ru.evnovel.meyramgroup.R

/**
 * Milliseconds used both for the fade length and for the delay before the feed tip is added.
 */
private const val COACH_ANIM_DURATION = 400L

class CoachDispatcher : Dispatcher {
    /**
     * Applied while an animated geo coach is shown, and reset again on Hidden and Dismissed.
     */
    val statusBarController =
        StatusBarController(StatusBarStyle.SolidStatusBarStyle(R.color.black_87pc))

    /**
     * Built on first use; coach views receive it, and the lifecycle methods below forward to it.
     */
    private val mvpDelegate by lazy { MvpDelegate<CoachDispatcher>(this) }

    private var baseContext: Context? = null
    private var activity: DelegatingActivity? = null
    private var coachContainer: ViewGroup? = null
    private var mapCoachContainer: ViewGroup? = null

    /**
     * Set once either the map container or the overlay has been attached, and cleared by
     * clearMapContainer or removeCoachView; while it is set, the other path's attach step is
     * skipped.
     */
    private var attached: Boolean = false

    /**
     * Handler() with no Looper argument binds to the constructing thread's Looper, so the
     * dispatcher must be created on a thread that has one, and posted view work runs there.
     */
    private val handler: Handler = Handler()

    private val fadeTransition: Transition =
        Fade(Fade.IN).apply {
            duration = COACH_ANIM_DURATION
            interpolator = DecelerateInterpolator()
        }

    /**
     * Reacts to a transition between two CoachState keys; traversalCallback.onTraversalCompleted() is reached on
     * every path, including the early return.
     */
    override fun dispatch(traversal: Traversal, traversalCallback: TraversalCallback) {
        // origin is null on the first traversal, so that case completes without touching any
        // views.
        val current = traversal.origin?.top<CoachState?>()
        val new = traversal.destination.top<CoachState?>()

        // Initial is Flow's default key, so skipping it keeps installation from drawing anything.
        if (current == null || new == null || new is CoachState.Initial) {
            return traversalCallback.onTraversalCompleted()
        }

        // The geo handlers only post their view work, so it runs after the traversal has already
        // been reported complete.
        when (new) {
            is CoachState.Hidden -> onHiddenState(new.animated)
            is CoachState.AppGeo -> onAppGeoState(new.animate, new.geoButtonClickAction)
            is CoachState.DeviceGeo -> onDeviceGeoState(new.animate, new.geoButtonClickAction)
            is CoachState.GeoError -> onGeoErrorState(new.animate, new.onUpdateButtonClickAction)
            is CoachState.Dismissed -> onDismissedState(current)
            is CoachState.FeedTip -> onFeedTipState()
            is CoachState.Initial -> {}
        }

        traversalCallback.onTraversalCompleted()
    }

    /**
     * Wraps the context with Flow, using this dispatcher and Initial as the default key. It
     * returns the wrapped context, the given context if Flow yields null, or null for a null
     * context.
     */
    fun attachActivity(context: Context?, newActivity: DelegatingActivity): Context? {
        this.activity = newActivity
        baseContext = context?.let {
            Flow.configure(context, newActivity)
                ?.defaultKey(CoachState.Initial())
                ?.dispatcher(this)
                ?.install()
        } ?: context
        return baseContext
    }

    /**
     * Removes only coachContainer from the content root. attached is cleared only when both views
     * exist, so without an activity the flag stays set.
     */
    fun removeCoachView() {
        if (!attached) return

        val actContent = activity?.findViewById<ViewGroup>(android.R.id.content)
        val container = coachContainer

        if (actContent != null && container != null) {
            container.let(actContent::removeView)
            attached = false
        }
    }

    /**
     * Attaches the map container and then replaces its history with a single key for dispatch to
     * render; if no activity or map container is found, nothing happens. The two geo methods below
     * follow the same pattern.
     */
    fun showUpdateRequired(animate: Boolean, updateButtonClickAction: () -> Unit) {
        attachMapContainer()

        mapCoachContainer?.let { container ->
            Flow.get(container)
                ?.replaceHistory(CoachState.GeoError(animate, updateButtonClickAction), Direction.REPLACE)
        }
    }

    fun showAppGeoCoach(animate: Boolean, geoButtonClickAction: () -> Unit) {
        attachMapContainer()

        mapCoachContainer?.let { container ->
            Flow.get(container)
                ?.replaceHistory(CoachState.AppGeo(animate, geoButtonClickAction), Direction.REPLACE)
        }
    }

    fun showDeviceGeoCoach(animate: Boolean, geoButtonClickAction: () -> Unit) {
        attachMapContainer()

        mapCoachContainer?.let { container ->
            Flow.get(container)
                ?.replaceHistory(CoachState.DeviceGeo(animate, geoButtonClickAction), Direction.REPLACE)
        }
    }

    /**
     * If attached is already true, for example while a map coach is shown, no overlay is created
     * and coachContainer keeps its previous value.
     */
    fun showFeedTip() {
        addCoachOverlay()
        coachContainer?.let { container ->
            Flow.get(container)
                ?.replaceHistory(CoachState.FeedTip(), Direction.REPLACE)
        }
    }

    /**
     * Returns true when a dismiss was issued on an attached coach and otherwise defers to Flow's
     * back stack. If no overlay was ever created, it returns false at once, even while a map coach
     * is attached.
     */
    fun onBackPressed(): Boolean {
        val container = coachContainer ?: return false

        return when {
            attached -> {
                Flow.get(container)
                    ?.replaceHistory(CoachState.Dismissed(), Direction.REPLACE)
                    ?.run { true }
                    ?: false
            }
            else -> {
                // When not attached the result of goBack() on the container decides whether back is
                // consumed.
                Flow.get(container)
                    ?.goBack()
                    ?: false
            }
        }
    }

    /**
     * onStart and onResume both call onAttach on the delegate, and onPause and onSaveInstanceState
     * both call onDetach.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        mvpDelegate.onCreate(savedInstanceState)
    }

    fun onStart() {
        mvpDelegate.onAttach()
    }

    fun onResume() {
        mvpDelegate.onAttach()
    }

    fun onPause() {
        mvpDelegate.onDetach()
    }

    fun onVisibilityChanged(isNowVisible: Boolean) {
        if (isNowVisible) mvpDelegate.onDestroy()
    }

    fun onSaveInstanceState(outState: Bundle?) {
        // The delegate gets onDetach() after saving, the same call as in onPause.
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    /**
     * The previous key decides the teardown: AppGeo, DeviceGeo or GeoError clear the map
     * container, and any other key removes the overlay. Afterwards the activity receives code
     * 1002.
     */
    private fun onDismissedState(previousState: CoachState) {
        resetStatusBarColor()

        when (previousState) {
            is CoachState.AppGeo -> clearMapContainer()
            is CoachState.DeviceGeo -> clearMapContainer()
            is CoachState.GeoError -> clearMapContainer()
            else -> removeCoachView()
        }

        sendMessage(1002, null)
    }

    private fun onFeedTipState() {
        addFeedTip()
    }

    /**
     * Empties the overlay but keeps it attached and keeps attached set, then passes animated to
     * the activity with code 1001.
     */
    private fun onHiddenState(animated: Boolean) {
        resetStatusBarColor()
        clearOverlay()
        sendMessage(1001, animated)
    }

    private fun onGeoErrorState(animate: Boolean, onUpdateButtonClickAction: () -> Unit) {
        addGeoErrorView(animate, onUpdateButtonClickAction)
    }

    private fun onDeviceGeoState(animate: Boolean, onDeviceGeoButtonClickAction: () -> Unit) {
        addDeviceGeoView(animate, onDeviceGeoButtonClickAction)
    }

    private fun onAppGeoState(animate: Boolean, onGeoButtonClickAction: () -> Unit) {
        addAppGeoView(animate, onGeoButtonClickAction)
    }

    /**
     * The status bar changes at once, but the view is built later on the handler, when activity
     * and mapCoachContainer are read again.
     */
    private fun addGeoErrorView(animate: Boolean, onGeoUpdateButtonClickAction: () -> Unit) {
        if (animate) applyStatusBarColor()

        handler.post {
            val act = activity
            val container = mapCoachContainer

            if (act == null || container == null) return@post

            // The fade targets coachContainer, not mapCoachContainer, so with no overlay present
            // this call does nothing.
            beginDelayedTransition()

            // Only the app geo view is displaced here. If the container holds the device geo view,
            // nothing is removed, the next check finds a child, and no error view is added.
            container.childViews()
                .firstOrNull { it.id == R.id.map_app_geo_coach_view }
                ?.also(container::removeView)

            // Any remaining child is kept instead of stacking another view, so a repeated GeoError
            // adds nothing.
            if (container.childViews().any()) {
                return@post
            }

            MapErrorCoachView(act, mvpDelegate).apply {
                id = R.id.map_geo_error_view
                onUpdateButtonClickListener = { onGeoUpdateButtonClickAction() }
                container.addView(this)

                container.setVisible()
            }
        }
    }

    private fun addAppGeoView(animate: Boolean, onGeoButtonClickAction: () -> Unit) {
        if (animate) applyStatusBarColor()

        handler.post {
            val act = activity
            val container = mapCoachContainer

            if (act == null || container == null) return@post

            beginDelayedTransition()

            // AppGeo displaces the error or device view. For example, a container holding the
            // error view ends up with only the new app geo view.
            container.childViews().firstOrNull {
                it.id == R.id.map_geo_error_view || it.id == R.id.map_device_geo_coach_view
            }
                ?.also(container::removeView)

            if (container.childViews().any()) {
                return@post
            }

            MapAppGeoCoachView(act, mvpDelegate).apply {
                id = R.id.map_app_geo_coach_view
                onGeoButtonClickListener = { onGeoButtonClickAction() }
                container.addView(this)
                container.setVisible()
            }
        }
    }

    private fun addDeviceGeoView(animate: Boolean, onGeoButtonClickAction: () -> Unit) {
        if (animate) applyStatusBarColor()

        handler.post {
            val act = activity
            val container = mapCoachContainer

            if (act == null || container == null) return@post

            beginDelayedTransition()

            // Mirrors addAppGeoView, except that here the app geo view is the one displaced.
            container.childViews().firstOrNull {
                it.id == R.id.map_geo_error_view || it.id == R.id.map_app_geo_coach_view
            }
                ?.also(container::removeView)

            if (container.childViews().any()) {
                return@post
            }

            MapDeviceGeoCoachView(act, mvpDelegate).apply {
                id = R.id.map_device_geo_coach_view
                onGeoButtonClickListener = { onGeoButtonClickAction() }
                container.addView(this)

                container.setVisible()
            }
        }
    }

    /**
     * Runs after COACH_ANIM_DURATION, and only if activity and coachContainer both exist at that
     * moment. Tapping the tip replaces history with Dismissed, which onDismissedState turns into
     * removeCoachView.
     */
    private fun addFeedTip() {
        runDelayed({ ctx, container ->
            beginDelayedTransition()
            SimpleCoachMarkView(ctx).apply {
                coachImageDrawable = getDrawableCompat(R.drawable.ic_feed_tip)
                coachTitle = ctx.getString(R.string.onboarding_tip_feed_title)
                coachDescription = ctx.getString(R.string.onboarding_tip_feed_text)
                setOnClickListener { view ->
                    Flow.get(view).replaceHistory(CoachState.Dismissed(), Direction.REPLACE)
                }
                container.addView(this)
            }
        }, COACH_ANIM_DURATION)

    }

    /**
     * Skipped entirely while attached is set. After the feed-tip overlay has set it,
     * mapCoachContainer stays null and the geo show methods do nothing.
     */
    private fun attachMapContainer() {
        if (!attached) {
            activity?.let { act ->
                mapCoachContainer =
                    act.findViewById(R.id.places_map_coach_container)
                attached = true
            }
        }
    }

    /**
     * Clears, hides and then forgets the container, so the next attach looks it up in the activity
     * again.
     */
    private fun clearMapContainer() {
        if (!attached) return

        mapCoachContainer?.removeAllViews()
        mapCoachContainer?.setGone()
        mapCoachContainer = null

        attached = false
    }

    private fun addCoachOverlay() {
        // Returns at once when attached is already set, so it never stacks a second overlay.
        if (attached) return
        // The lookup result is overwritten by a new FrameLayout. It fills the content area (-1 is
        // MATCH_PARENT) and is clickable and focusable, so it consumes touches meant for views
        // beneath it.
        activity?.let { act ->
            val actContent = act.findViewById<ViewGroup>(android.R.id.content)
            coachContainer = actContent.findViewById(R.id.main_activity_coach_view_id)

            coachContainer =
                FrameLayout(act).apply {
                    id = R.id.main_activity_coach_view_id
                    isClickable = true
                    isFocusable = true
                    act.addContentView(this, ViewGroup.LayoutParams(-1, -1))
                }
                    .also {
                        coachContainer = it
                        attached = true
                    }
        }
    }

    /**
     * The code and data are passed to the activity unchanged; without an activity nothing happens.
     */
    private fun sendMessage(msgCode: Int, data: Any?) {
        activity?.onEventReceived(msgCode, data)
    }

    private fun clearOverlay() {
        coachContainer?.removeAllViews()
    }

    /**
     * The fade applies to the next layout change under coachContainer only.
     */
    private fun beginDelayedTransition() {
        coachContainer?.let {
            TransitionManager.beginDelayedTransition(it, fadeTransition)
        }
    }

    private fun applyStatusBarColor() {
        activity?.let(statusBarController::applyStyle)
    }

    private fun resetStatusBarColor() {
        activity?.let(statusBarController::resetStyle)
    }

    /**
     * activity and coachContainer are read when the delay ends, not when it is scheduled, and the
     * action is skipped if either is null.
     */
    private fun runDelayed(action: (Context, ViewGroup) -> Unit, delayMillis: Long) {
        handler.postDelayed({
            activity?.let { act ->
                coachContainer?.let { container ->
                    action(act, container)
                }
            }
        }, delayMillis)
    }

    companion object
}
