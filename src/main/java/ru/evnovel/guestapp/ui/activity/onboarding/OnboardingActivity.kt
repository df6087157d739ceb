/*
 * Runs a three-scene animated onboarding and reports the user's choices to the presenter. onCreate
 * builds the onboarding component from the intent's optional external action and injects it, then
 * wires the views. The presenter then calls showDishes, which fills the dish list and starts the
 * first scene. The first button moves to scene two through a MotionLayout transition, and the
 * second button moves to scene three. Each of these buttons is disabled while its step runs, so
 * the scenes go strictly in order. The start button reports that onboarding finished, and the skip
 * image reports that it was skipped.
 */
package ru.evnovel.guestapp.ui.activity.onboarding

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.StartData
import com.redmadrobot.evnovel.model.app.onboarding.DishView
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.adapter.DisplayableItemDiffCallback
import com.redmadrobot.plazius.utils.animation.AnimatorEndListener
import com.redmadrobot.evnovel.ui.animation.AnimationEndListener
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter
import ru.evnovel.guestapp.presentation.view.onboarding.OnboardingView
import ru.evnovel.guestapp.ui.decorator.place.ShortPlaceItemDecorator
import ru.evnovel.guestapp.utils.animation.SimpleTransitionListener
import ru.evnovel.meyramgroup.R
import javax.inject.Inject

class OnboardingActivity : BaseActivity(), OnboardingView {

    companion object {
        private const val TAG = "OnboardingActivity"

        private const val DELTA_Y = 100
        private const val KEY_EXTERNAL_ACTION = "OnboardingActivity.EXTERNAL_ACTION"
        /**
         * Index of the dish that the list smooth-scrolls to shortly after setup.
         */
        private const val STOP_DISH_POSITION = 9

        /**
         * The extra is put only when an action is given; getExternalAction reads it back as null
         * otherwise.
         */
        fun getIntent(context: Context, externalAction: ExternalAction?): Intent {
            val intent = Intent(context, OnboardingActivity::class.java)
            externalAction?.let {
                intent.putExtra(KEY_EXTERNAL_ACTION, it)
            }
            return intent
        }
    }

    /**
     * The binder's providePresenter returns this field, so it must be set before anything asks for
     * it. Reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenter: OnboardingPresenter

    /**
     * Replaced in setupRecycler by the adapter actually attached to the list, so showDishes
     * updates what is on screen.
     */
    private var listAdapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()

    fun providePresenter(): OnboardingPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs ahead of super.onCreate so the presenter field is already set while the
        // base class does its creation work.
        ComponentRegistry.instance.componentManager.getOnboardingComponent(StartData(getExternalAction()))
            .inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)
        initViews()
    }

    /**
     * Yields null when the extra is missing or is not an ExternalAction.
     */
    private fun getExternalAction() =
        intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction

    /**
     * The diff callback compares the old and new item lists. Every call also replays the
     * first-scene entrance animation.
     */
    override fun showDishes(dishes: List<DishView>) {
        listAdapter.set(dishes) { oldList: List<DisplayableItem>, newList: List<DisplayableItem>
            -> DisplayableItemDiffCallback(oldList, newList) }

        animateFirstScene()
    }

    private fun initViews() {
        setupRecycler()
        // Stays disabled until the scene-two transition completes; the listener in
        // animateToSecondScene enables it.
        findViewById<TextView>(R.id.onboarding_activity_button_second).isEnabled =
            false
        findViewById<TextView>(R.id.onboarding_activity_button_first).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Moves the button to translationX 1600 px after 100 ms. Alpha 0 and disabled
                    // follow at once, so it cannot be tapped twice.
                    moveViewByX(
                        findViewById<TextView>(R.id.onboarding_activity_button_first),
                        100, 100, 1600.toFloat()
                    )
                    findViewById<TextView>(R.id.onboarding_activity_button_first).isEnabled = false
                    findViewById<TextView>(R.id.onboarding_activity_button_first).alpha = 0f
                    // Fades the second button in over 1000 ms, starting after a 300 ms offset.
                    animateViewAlpha(
                        findViewById<TextView>(R.id.onboarding_activity_button_second),
                        100 * 10,
                        100 + 200.toLong()
                    )

                    animateToSecondScene()
                }
            })
        findViewById<TextView>(R.id.onboarding_activity_button_second).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Disabled before anything else, so repeated taps cannot restart the move to
                    // the third scene.
                    findViewById<TextView>(R.id.onboarding_activity_button_second).isEnabled =
                        false
                    moveViewByX(
                        findViewById<TextView>(R.id.onboarding_activity_button_second),
                        100.toLong(),
                        100.toLong(), 1600.toFloat()
                    )
                    findViewById<TextView>(R.id.onboarding_activity_button_second).alpha = 0f
                    // The start button appears over 1000 ms, after a 300 ms offset.
                    animateViewAlpha(
                        findViewById<TextView>(R.id.onboarding_activity_button_start),
                        100 * 10,
                        100 + 200.toLong()
                    )

                    animateToThirdScene()
                }
            })
        findViewById<TextView>(R.id.onboarding_activity_button_start).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Finishing and skipping are both left to the presenter; this activity only
                    // forwards the taps.
                    presenter.onOnboardingFinished()
                }
            })
        findViewById<ImageView>(R.id.onboarding_activity_button_skip).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.onOnboardingSkipped()
                }
            })
    }

    /**
     * The list fades in over 1 s at once. The first button and the scene's title, text and images
     * start 300 ms later.
     */
    private fun animateFirstScene() {
        animateViewAlpha(
            findViewById<RecyclerView>(R.id.onboarding_activity_first_scene_recycler), 1000, 0
        )
        animateViewAlpha(
            findViewById<TextView>(R.id.onboarding_activity_button_first), 1000, 300
        )
        animateFirstSceneViews(300)
    }

    /**
     * Each view fades in over 600 ms and slides to translationX -50 px. The text's slide starts
     * 100 ms later than the rest, so with a delay of 300 it begins at 400 ms.
     */
    private fun animateFirstSceneViews(delay: Long) {
        val duration: Long = 600
        animateViewAlpha(
            findViewById<TextView>(R.id.onboarding_activity_first_scene_title),
            duration,
            delay
        )
        moveViewByX(
            findViewById<TextView>(R.id.onboarding_activity_first_scene_title), duration, delay,
            -50.toFloat()
        )
        animateViewAlpha(
            findViewById<TextView>(R.id.onboarding_activity_first_scene_text), duration, delay
        )
        moveViewByX(
            findViewById<TextView>(R.id.onboarding_activity_first_scene_text), duration,
            delay + 100, -50.toFloat()
        )
        animateViewAlpha(
            findViewById<ImageView>(R.id.onboarding_activity_first_scene_greenery), duration,
            delay
        )
        moveViewByX(
            findViewById<ImageView>(R.id.onboarding_activity_first_scene_greenery), duration,
            delay, -50.toFloat()
        )
        animateViewAlpha(
            findViewById<ImageView>(R.id.onboarding_activity_first_scene_chilli), duration, delay
        )
        moveViewByX(
            findViewById<ImageView>(R.id.onboarding_activity_first_scene_chilli), duration,
            delay, -50.toFloat()
        )
        animateViewAlpha(
            findViewById<ImageView>(R.id.onboarding_activity_first_scene_pepper), duration, delay
        )
        moveViewByX(
            findViewById<ImageView>(R.id.onboarding_activity_first_scene_pepper), duration,
            delay, -50.toFloat()
        )
    }

    /**
     * Tells the presenter the screen advanced and sends the first-scene title and text off to the
     * left. It then runs the start-to-end MotionLayout transition. Scene-two content is animated
     * only once that transition completes.
     */
    private fun animateToSecondScene() {
        presenter.onNextScreen()
        // A negated dp value, so the views end at translationX of minus 1600 dp, well past the
        // left edge.
        val title_width = -DimenUtils.dpToPx(1600)
        moveViewByX(findViewById<TextView>(R.id.onboarding_activity_first_scene_title), 600, 0.toLong(), title_width.toFloat())
        moveViewByX(findViewById<TextView>(R.id.onboarding_activity_first_scene_text), 600, 0.toLong(), title_width.toFloat())
        findViewById<MotionLayout>(R.id.activity_onboarding_root_motion).setTransitionListener(
            object : SimpleTransitionListener() {
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    // The mask is made opaque, and then its alpha animation runs 0 to 1 over 10
                    // ms.
                    findViewById<ImageView>(R.id.onboarding_activity_second_scene_circle_mask).alpha =
                        1f
                    animateViewAlpha(findViewById<ImageView>(R.id.onboarding_activity_second_scene_circle_mask), 10,0)
                    var secondDelay: Long = 50
                    // Target of minus 50 dp, applied to translationX of the title and text.
                    val title_move_y = -DimenUtils.dpToPx(50)
                    setVisible(findViewById<TextView>(R.id.onboarding_activity_second_scene_title))
                    animateViewAlpha(findViewById<TextView>(R.id.onboarding_activity_second_scene_title), 600, secondDelay)
                    moveViewByX(findViewById<TextView>(R.id.onboarding_activity_second_scene_title), 600, secondDelay, title_move_y.toFloat())

                    setVisible(findViewById<TextView>(R.id.onboarding_activity_second_scene_text))
                    animateViewAlpha(findViewById<TextView>(R.id.onboarding_activity_second_scene_text), 600, secondDelay)
                    moveViewByX(findViewById<TextView>(R.id.onboarding_activity_second_scene_text), 600, secondDelay, title_move_y.toFloat())

                    // Read before the animation starts. If y is 900 px, the target translationY is
                    // -800.
                    var smartphone_start_y: Float =
                        findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone).y
                    // lift the smartphone so that it ends up at y = 100
                    moveViewByY(
                        findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone), 600, 100,
                        -(smartphone_start_y - 100)
                    )
                    // Cleared so that the later startScene2 transition in animateToThirdScene does
                    // not run this block again.
                    findViewById<MotionLayout>(R.id.activity_onboarding_root_motion).setTransitionListener(
                        null
                    )
                    // The second button becomes usable only after scene two is fully in place.
                    findViewById<TextView>(R.id.onboarding_activity_button_second).isEnabled =
                        true
                }
            })
        // Both ids must name constraint sets in the activity's motion scene.
        findViewById<MotionLayout>(R.id.activity_onboarding_root_motion).setTransition(R.id.start, R.id.end)
        findViewById<MotionLayout>(R.id.activity_onboarding_root_motion).transitionToEnd()
    }


    /**
     * Tells the presenter the screen advanced and moves the smartphone. The second-scene title and
     * text slide off left at the same moment. All scene-three work waits for the smartphone
     * animation to end.
     */
    private fun animateToThirdScene() {
        presenter.onNextScreen()
        // Captured by the completion lambda and reassigned there. The outer moveViewByY call reads
        // it while it is still 0.
        var delay: Long = 0.toLong()
        val smartphone_second_end_y: Float =
            findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone).y
        // The target translationY equals the y the phone had when this call began. With a layout
        // top of 900 and a y of 100, the target is 100 and the final y is 1000. On completion the
        // mask and phone are hidden and the startScene2-to-endScene2 transition runs. Third-scene
        // title and text fade and slide after 50 ms; napkin, phone and dish do so at 0 ms, all
        // over 600 ms. The bonuses label fades over 200 ms after 700 ms and rises to translationY
        // of minus 25 dp.
        moveViewByY(
            findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone), 600, delay,
            smartphone_second_end_y, onAnimationCompleted = {
                findViewById<ImageView>(R.id.onboarding_activity_second_scene_circle_mask).alpha =
                    0f
                setInvisible(findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone))
                findViewById<MotionLayout>(R.id.activity_onboarding_root_motion).setTransition(
                    R.id.startScene2,
                    R.id.endScene2
                )
                findViewById<MotionLayout>(R.id.activity_onboarding_root_motion).transitionToEnd()

                val title_move_y = -DimenUtils.dpToPx(50)
                delay = 50.toLong()

                setVisible(findViewById<TextView>(R.id.onboarding_activity_second_scene_title))
                animateViewAlpha(findViewById<TextView>(R.id.onboarding_activity_third_scene_title), 600, delay)
                moveViewByX(findViewById<TextView>(R.id.onboarding_activity_third_scene_title), 600, delay, title_move_y.toFloat())

                setVisible(findViewById<TextView>(R.id.onboarding_activity_second_scene_text))
                animateViewAlpha(findViewById<TextView>(R.id.onboarding_activity_third_scene_text), 600, delay)
                moveViewByX(findViewById<TextView>(R.id.onboarding_activity_third_scene_text), 600, delay, title_move_y.toFloat())

                delay = 0.toLong()
                animateViewAlpha(
                    findViewById<ImageView>(R.id.onboarding_activity_third_scene_napkin), 600, delay
                )
                moveViewByX(
                    findViewById<ImageView>(R.id.onboarding_activity_third_scene_napkin), 600,
                    delay, title_move_y.toFloat()
                )

                animateViewAlpha(
                    findViewById<ImageView>(R.id.onboarding_activity_third_scene_smartphone), 600,
                    delay
                )
                moveViewByX(
                    findViewById<ImageView>(R.id.onboarding_activity_third_scene_smartphone), 600,
                    delay, title_move_y.toFloat()
                )

                animateViewAlpha(
                    findViewById<ImageView>(R.id.onboarding_activity_third_scene_dish), 600, delay
                )
                moveViewByX(
                    findViewById<ImageView>(R.id.onboarding_activity_third_scene_dish), 600, delay,
                    title_move_y.toFloat()
                )

                val bonuses_move_y: Int = -DimenUtils.dpToPx(25)
                delay = 700.toLong()
                animateViewAlpha(
                    findViewById<TextView>(R.id.onboarding_activity_third_scene_bonuses), 200, delay
                )
                moveViewByY(
                    findViewById<TextView>(R.id.onboarding_activity_third_scene_bonuses), 200, delay,
                    bonuses_move_y.toFloat()
                )
            }
        )
        // Starts at once, alongside the smartphone animation, without waiting for it.
        moveViewByX(
            findViewById<TextView>(R.id.onboarding_activity_second_scene_title), 600, 0,
            -DimenUtils.dpToPx(1600).toFloat()
        )
        moveViewByX(
            findViewById<TextView>(R.id.onboarding_activity_second_scene_text), 600, 0,
            -DimenUtils.dpToPx(1600).toFloat()
        )
    }


    /**
     * With a single value, ObjectAnimator animates from the current translationY to that value.
     * The argument is therefore an absolute target, not a delta, and a second call with the same
     * value does not move the view further.
     */
    private fun moveViewByY(
        view: View, duration: Long, delay: Long, translation: Float,
        onAnimationStarted: () -> Unit = { },
        onAnimationCompleted: () -> Unit = { }
    ) {
        val animator = ObjectAnimator.ofFloat(view, "translationY", translation)
        animator.duration = duration
        animator.startDelay = delay
        animator.addListener(object : AnimatorEndListener() {
            // Fires once the start delay has passed, not when start() is called.
            override fun onAnimationStart(animation: Animator) {
                onAnimationStarted.invoke()
            }

            // Android also calls onAnimationEnd after a cancel, so the completion callback runs on
            // cancel too.
            override fun onAnimationEnd(animation: Animator?) {
                onAnimationCompleted.invoke()
            }
        })
        animator.start()
    }

    /**
     * Same as moveViewByY but for translationX; translation is likewise the absolute target value.
     */
    private fun moveViewByX(
        view: View, duration: Long, delay: Long, translation: Float,
        onAnimationStarted: () -> Unit = { },
        onAnimationCompleted: () -> Unit = { }
    ) {
        val animator = ObjectAnimator.ofFloat(view, "translationX", translation)
        animator.duration = duration
        animator.startDelay = delay
        animator.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                onAnimationStarted.invoke()
            }

            override fun onAnimationEnd(animation: Animator?) {
                onAnimationCompleted.invoke()
            }
        })
        animator.start()
    }

    /**
     * Always animates 0 to 1, whatever the view's current alpha. The result multiplies with the
     * view's own alpha, so a view already set to alpha 0 stays invisible. startAnimation replaces
     * any animation already running on the view.
     */
    private fun animateViewAlpha(
        view: View, duration: Long, delay: Long = 0,
        onAnimationStarted: () -> Unit = { },
        onAnimationCompleted: () -> Unit = { }
    ) {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = duration
        alphaAnimation.startOffset = delay
        // Keeps the final, fully opaque state applied after the animation ends. Without it the
        // view drops back to drawing with only its own alpha.
        alphaAnimation.fillAfter = true
        alphaAnimation.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationStart(animation: Animation?) {
                onAnimationStarted.invoke()
            }

            override fun onAnimationEnd(animation: Animation?) {
                onAnimationCompleted.invoke()
            }
        })
        view.startAnimation(alphaAnimation)
    }

    /**
     * Attaches a horizontal layout manager, a dish adapter and a decorator to the first-scene
     * list. The new adapter is also stored in listAdapter, which showDishes later fills.
     */
    private fun setupRecycler() {
        val layoutManager = SpeedyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.onboarding_activity_first_scene_recycler).setLayoutManager(
            layoutManager
        )
        findViewById<RecyclerView>(R.id.onboarding_activity_first_scene_recycler).setAdapter(
            DelegationAdapter<DisplayableItem>()
                .apply { addDelegates(DishesDelegate()) }
                .also { listAdapter = it }
        )

        findViewById<RecyclerView>(R.id.onboarding_activity_first_scene_recycler).addItemDecoration(
            ShortPlaceItemDecorator()
        )

        // Posted with a 10 ms delay, so the smooth scroll toward STOP_DISH_POSITION (index 9) runs
        // after the current setup pass rather than inside onCreate.
        findViewById<RecyclerView>(R.id.onboarding_activity_first_scene_recycler)
            .postDelayed({
            findViewById<RecyclerView>(R.id.onboarding_activity_first_scene_recycler).smoothScrollToPosition(STOP_DISH_POSITION)
        }, 10)
    }

}
