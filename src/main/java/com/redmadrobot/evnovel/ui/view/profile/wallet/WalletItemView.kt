/*
 * Renders one WalletListItem inside a card: name, bonus balance and expiry, rank details or a
 * rank-confirmation warning, cashback percentage and logo. The init block inflates the layout and
 * then injects resourceManager and appConfigManager, so bind works only once construction has
 * finished. bind fills the plain fields, then picks showRankConfirmation or showRankInfo. When
 * ranks are switched off it then rewrites the cashback rows, and it starts the logo load last.
 * Optional rows show or hide through setTextOrHide.
 */
package com.redmadrobot.evnovel.ui.view.profile.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_bonus_title
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_bonus_value
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_cashback_title
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_cashback_value
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_icon
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_network_or_organization
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_promobonus_expire
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_range
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_range_value
import com.redmadrobot.evnovel.ViewIds.id.profile_wallet_rank_warning_text
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.HoursLeftFormatter
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.WalletListItem
import java.text.DecimalFormat
import java.util.HashMap
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

class WalletItemView(context: Context) : CardView(context) {

    /**
     * Set by the inject call in init; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var resourceManager: ResourceProvider
    @Inject internal lateinit var appConfigManager: FeatureToggles
    private val viewCache = HashMap<Int, View?>()

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_wallet_pager_item_list_layout, this, true)
        // Runs after inflation and before any bind, which reads both injected fields.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    /**
     * The bonus value is coloured white when ListUtils.isNull reports no bonusesExpire, and
     * bonuses_icon_color otherwise.
     */
    fun bind(item: WalletListItem) {
        (getCachedView(profile_wallet_network_or_organization) as TextView).setTextOrHide(item.wallet.name)

        (getCachedView(profile_wallet_bonus_value) as AppCompatTextView).text = item.bonuses
        (getCachedView(profile_wallet_bonus_title) as TextView).text = item.bonusesTitle
        (getCachedView(profile_wallet_bonus_value) as AppCompatTextView).setTextColor(
            resourceManager.getColorValue(
                if (ListUtils.isNull(item.bonusesExpire)) R.color.white
                else R.color.bonuses_icon_color
            )
        )
        (getCachedView(profile_wallet_promobonus_expire) as AppCompatTextView).toggleInvisible(ListUtils.isNotNull(item.bonusesExpire))
        // Text is assigned only when an expiry exists, so a null expiry leaves the earlier text on
        // a reused view and only its visibility changes above.
        item.bonusesExpire?.let { (getCachedView(profile_wallet_promobonus_expire) as AppCompatTextView).text = it }

        // A pending confirmation on the current rank takes priority. With no current rank or no
        // confirmation, showRankInfo runs instead.
        item.wallet.currentRank?.confirmation?.let { showRankConfirmation(it) } ?: showRankInfo(item.wallet)

        // Runs after the rank branch, so with ranks disabled the cashback rows are always refilled
        // from bonusPercentage. setTextOrHide then settles their visibility, overriding both the
        // toggleGone calls here and any hiding done by showRankConfirmation.
        if (!appConfigManager.isRanksEnabled()) {
            (getCachedView(profile_wallet_cashback_value) as TextView).toggleGone(true)
            (getCachedView(profile_wallet_cashback_title) as TextView).toggleGone(true)

            // DecimalFormat("#.##") keeps at most two decimals and drops trailing zeros: 5.0 gives
            // "5", 2.50 gives "2.5" and 3.456 gives "3.46".
            val rankPercentage = context.getString(
                R.string.item_rank_percent_regex,
                DecimalFormat("#.##").format(item.wallet.bonusPercentage)
            )
            (getCachedView(profile_wallet_cashback_value) as TextView).setTextOrHide(
                rankPercentage,
                getCachedView(profile_wallet_cashback_title)
            )
        }

        loadLogo(context, item.wallet.logoImageUrl?.value, getCachedView(profile_wallet_icon) as ImageView)
    }

    /**
     * Replaces the rank range and cashback rows with a countdown that HoursLeftFormatter builds
     * from confirmation.hoursLeft.
     */
    private fun showRankConfirmation(confirmation: RankConfirmation) {
        (getCachedView(profile_wallet_rank_warning_text) as TextView).setVisible()
        (getCachedView(profile_wallet_rank_warning_text) as TextView).text = HoursLeftFormatter.format(context, confirmation.hoursLeft.value)
        (getCachedView(profile_wallet_range_value) as TextView).setGone()
        (getCachedView(profile_wallet_range) as TextView).setGone()

        (getCachedView(profile_wallet_cashback_value) as TextView).setGone()
        (getCachedView(profile_wallet_cashback_title) as TextView).setGone()
    }

    /**
     * The range label and the cashback title follow their value views, so each pair shows or hides
     * together.
     */
    private fun showRankInfo(wallet: Wallet) {
        (getCachedView(profile_wallet_rank_warning_text) as TextView).setGone()

        (getCachedView(profile_wallet_range_value) as TextView).setTextOrHide(
            wallet.currentRankName,
            getCachedView(profile_wallet_range)
        )

        // Uses the same two-decimal formatting as bind.
        val rankPercentage = context.getString(
            R.string.item_rank_percent_regex,
            DecimalFormat("#.##").format(wallet.bonusPercentage)
        )
        (getCachedView(profile_wallet_cashback_value) as TextView).setTextOrHide(
            rankPercentage,
            getCachedView(profile_wallet_cashback_title)
        )
    }

    // Shows the text (and the optional companion view) only when the text is not blank.
    private fun TextView.setTextOrHide(text: CharSequence?, view: View? = null) {
        // isNullOrBlank treats null, empty and whitespace-only text alike and hides both the view
        // and its companion.
        val shouldHide = text.isNullOrBlank()
        toggleGone(!shouldHide)
        view?.toggleGone(!shouldHide)
        if (!shouldHide) {
            // A hidden view keeps whatever text it had before.
            this.text = text
        }
    }

    /**
     * A null URL is passed to Glide as an empty string, and placeholder_place_large is shown both
     * while loading and on error.
     */
    private fun loadLogo(context: Context, imageUrl: String?, target: ImageView) {
        Glide
            .with(context)
            .load(imageUrl ?: "")
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .into(OrganizationLogoTarget(target, R.dimen.organization_logo_big))
    }

    // Finds a child view by id, remembering the result for later lookups.
    fun getCachedView(id: Int): View? {
        var result: View? = viewCache[id]
        // As in the pager, a stored null counts as a miss, so findViewById runs again.
        if (result == null) {
            result = findViewById(id)
            viewCache[id] = result
        }
        return result
    }

}
