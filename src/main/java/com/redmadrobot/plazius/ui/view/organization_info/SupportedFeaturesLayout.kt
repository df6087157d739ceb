/*
 * Shows a horizontally scrolling row of feature items. Each item is either a paused Lottie
 * animation that plays on tap or a static icon that acts on tap. The scroll view holds a single
 * LinearLayout container, added in init. setupSupportedFeaturesBlock inflates one item per
 * SupportedFeature into it, replacing earlier items, and then sets edge and gap margins.
 * resetAnimations rewinds every item's animation to its first frame.
 */
package com.redmadrobot.plazius.ui.view.organization_info

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.redmadrobot.plazius.ResourceIds.ViewIds
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.utils.animation.AnimatorEndListener

import ru.evnovel.meyramgroup.R

class SupportedFeaturesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    companion object

    /**
     * A scroll view accepts only one direct child, so all items go into this horizontal container.
     * It wraps its content so that the row can grow wider than the screen and scroll.
     */
    private val featuresContainer = LinearLayout(context).also {
        it.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        it.orientation = LinearLayout.HORIZONTAL
    }

    /**
     * animationName picks the item mode. When it is non-null the named Lottie asset plays and
     * onAnimationEndAction runs when it finishes; when it is null, iconResId is shown and the
     * action runs straight on tap. shortTitleResId is used only when there are more than two
     * features.
     */
    class SupportedFeature(
        val titleResId: Int,
        val shortTitleResId: Int? = null,
        val animationName: String?,
        val iconResId: Int,
        val onAnimationEndAction: () -> Unit
    )

    init {
        addView(featuresContainer)
    }

    fun setupSupportedFeaturesBlock(
        featuresList: List<SupportedFeature>
    ) {
        // An empty list hides the whole row and leaves any earlier items in place.
        if (featuresList.isEmpty()) {
            setGone()
            return
        }

        populateFeatures(featuresList)
    }

    fun resetAnimations() {
        featuresContainer.childViews()
            .forEach {
                // Every item layout contains the Lottie view, even icon items where it is gone, so
                // this lookup finds one in each child.
                it.findViewById<LottieAnimationView>(ViewIds.organization_info_support_feature_item_lottie)
                    .progress = 0f
            }
    }

    private fun populateFeatures(list: List<SupportedFeature>) {
        // The container is cleared first so that a repeat call replaces the row instead of
        // appending to it.
        featuresContainer.removeAllViews()
        list.forEach { feature ->
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.item_organization_info_supported_feature,
                this,
                false
            )
            val text = itemView.findViewById<TextView>(ViewIds.organization_info_support_feature_item_text)
            // With three or more features, any feature that has a short title shows it. With two
            // or fewer, the full title is always used.
            text.text = if (list.size > 2 && feature.shortTitleResId != null) {
                resources.getText(feature.shortTitleResId)
            } else {
                resources.getText(feature.titleResId)
            }


            if (feature.animationName != null) {
                itemView.findViewById<LottieAnimationView>(ViewIds.organization_info_support_feature_item_lottie)
                    .setVisible()
                itemView.findViewById<View>(ViewIds.organization_info_support_feature_item_lottie_background)
                    .setVisible()
                itemView.findViewById<ImageView>(ViewIds.organization_info_support_feature_item_icon)
                    .setGone()
                val animationView: LottieAnimationView =
                    itemView.findViewById(ViewIds.organization_info_support_feature_item_lottie)

                // Lottie loads this name from the app assets under the lottie folder.
                animationView.setAnimation("lottie/${feature.animationName}")
                // Paused so that it does not start on its own. The click listener below starts it.
                animationView.pauseAnimation()
                animationView.enableMergePathsForKitKatAndAbove(true)
                // The feature's action runs when playback ends, not at the moment of the tap.
                animationView.addAnimatorListener(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        feature.onAnimationEndAction()
                    }
                })

                itemView.setOnClickListener {
                    itemView.findViewById<LottieAnimationView>(ViewIds.organization_info_support_feature_item_lottie)
                        .playAnimation()
                }
            } else {
                itemView.findViewById<LottieAnimationView>(ViewIds.organization_info_support_feature_item_lottie)
                    .setGone()
                itemView.findViewById<View>(ViewIds.organization_info_support_feature_item_lottie_background)
                    .setGone()
                itemView.findViewById<ImageView>(ViewIds.organization_info_support_feature_item_icon)
                    .setVisible()
                itemView.findViewById<ImageView>(ViewIds.organization_info_support_feature_item_icon)
                    .setImageResource(feature.iconResId)

                // Without an animation, the action runs immediately on tap.
                itemView.setOnClickListener {
                    feature.onAnimationEndAction()
                }
            }

            featuresContainer.addView(itemView)
        }

        // Margins are applied after all items are added because the last index is known only then.
        applyMargins()
    }

    private fun applyMargins() {
        val margin24 = resources.getDimensionPixelSize(R.dimen.dimen_24dp)
        val margin4 = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
        featuresContainer.childViews().forEachIndexed { index, view ->
            with(view.layoutParams as LinearLayout.LayoutParams) {
                // when takes the first match, so a single item gets the first-item margins of 24
                // start and 4 end. Three items get 24/4, 4/4 and 4/24, leaving 8 between
                // neighbours.
                when (index) {
                    0 -> {
                        marginStart = margin24
                        marginEnd = margin4
                    }
                    featuresContainer.childViews().lastIndex -> {
                        marginStart = margin4
                        marginEnd = margin24
                    }
                    else -> {
                        marginStart = margin4
                        marginEnd = margin4
                    }
                }
            }
        }
    }
}
