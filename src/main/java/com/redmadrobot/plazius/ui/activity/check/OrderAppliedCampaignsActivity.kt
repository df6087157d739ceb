/*
 * Lists the promotions applied to an order, built entirely from the OrderAppliedCampaignsParams
 * passed in the launch intent. bindContent fills the title and list, reports to the presenter
 * whether any campaign applied, and shows each of the three policy texts only when it is non-null.
 * The close button also goes through the presenter, which ends the screen by calling navigateBack.
 */
package com.redmadrobot.plazius.ui.activity.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.checkout.OrderAppliedCampaignsParams
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.plazius.presentation.payment.CheckPromoPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.ReferrerView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.order.delegates.AppliedCampaignAdapter
import ru.evnovel.meyramgroup.R

class OrderAppliedCampaignsActivity : BaseActivity(), ReferrerView {
  
  @InjectPresenter
  lateinit var presenter: CheckPromoPresenter
  
  /**
   * Read lazily, on first use in bindContent. A missing or mistyped extra fails here through the
   * !! or the cast.
   */
  private val params: OrderAppliedCampaignsParams by lazy {
    intent.extras!![KEY_PARAMS] as OrderAppliedCampaignsParams
  }
  
  /**
   * Moxy calls this to build the presenter injected above.
   */
  @ProvidePresenter
  fun createPresenter(): CheckPromoPresenter {
    return CheckPromoPresenter()
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_order_applied_campaigns)
    
    bindContent()
  }
  
  override fun navigateBack() {
    finish()
  }
  
  private fun bindContent() {
    findViewById<TextView>(ViewIds.order_applied_campaigns_title).text = params.title
  
    findViewById<RecyclerView>(ViewIds.order_applied_campaigns_list).apply {
      // An empty list hides the RecyclerView and is tracked as disabled, while any entry is
      // tracked as enabled. Tracking runs on each onCreate, so it also repeats after recreation.
      if (params.notifications.isEmpty()) {
        presenter.trackCheckPromoDisabled(params.organization, params.orderId)
        setGone()
      } else {
        presenter.trackCheckPromoEnabled(params.organization, params.orderId)
        // The layout manager and adapter are set only when there is something to show.
        layoutManager = LinearLayoutManager(context)
        adapter = AppliedCampaignAdapter(params.notifications)
        setVisible()
      }
    }
    
    
    findViewById<ImageView>(ViewIds.order_applied_campaigns_close_button).setOnClickListener {
      presenter.closeScreen()
    }
  
    findViewById<TextView>(ViewIds.order_applied_campaigns_organization_policy).apply {
      bindPolicyText(this, params.organizationPolicy)
    }
  
    findViewById<TextView>(ViewIds.order_applied_campaigns_policy).apply {
      bindPolicyText(this, params.campaignsPolicy)
    }
  
    findViewById<TextView>(ViewIds.order_available_campaigns).apply {
      bindPolicyText(this, params.availableCampaigns)
    }
  }
  
  /**
   * Visibility depends only on whether text is null, so blank text still leaves the view toggled
   * as present.
   */
  private fun bindPolicyText(view: TextView, text: String?) {
    view.text = text
    view.toggleGone(text != null)
  }
  
  companion object {
  
    private const val KEY_PARAMS = "OrderAppliedCampaignsActivity.key_params"
  
    /**
     * KEY_PARAMS must match the key read by params.
     */
    fun newIntent(context: Context, params: OrderAppliedCampaignsParams): Intent {
      return Intent(context, OrderAppliedCampaignsActivity::class.java)
        .also { it.putExtra(KEY_PARAMS, params) }
    }
    
  }
}
