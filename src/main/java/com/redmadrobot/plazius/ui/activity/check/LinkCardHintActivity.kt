/*
 * Shows a card-linking offer and forwards each tap to the presenter. The presenter answers through
 * the CardLinkView callbacks, which open the security description or close the screen. The two
 * outcome closes set different result codes, 1050 after linking and 1051 after skipping, so the
 * caller can tell them apart. A plain close sets no result.
 */
package com.redmadrobot.plazius.ui.activity.check

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.plazius.presentation.payment.BindCardOfferPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardLinkView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.meyramgroup.R

class LinkCardHintActivity : BaseActivity(), CardLinkView {
  
  @InjectPresenter
  lateinit var presenter: BindCardOfferPresenter
  
  @ProvidePresenter
  fun createPresenter(): BindCardOfferPresenter {
    return BindCardOfferPresenter()
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_link_card_hint)
    
    setupClickListeners()
  }
  
  
  private fun setupClickListeners() {
    findViewById<Button>(ViewIds.link_card_hint_link_button).setOnClickListener {
      presenter.onBindCardClicked()
    }
    
    findViewById<Button>(ViewIds.link_card_hint_skip_button).setOnClickListener {
      presenter.onSkipBindingClicked()
    }
    
    findViewById<TextView>(ViewIds.link_card_benefits_lock_label).setOnClickListener {
      presenter.onDescriptionClicked()
    }
    
    // The shared toolbar's left icon serves as close, routed through the presenter rather than
    // finishing directly.
    findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon)
      .setOnClickListener {
        presenter.onCloseClicked()
      }
  }
  
  override fun switchToCardLinkDescriptionScreen() {
    // Starts the description on top of this activity without finishing it, so going back from
    // there returns to the offer.
    startActivity(Intent(this, LinkCardSecurityHintActivity::class.java))
  }
  
  override fun closeWithLinkCardResult() {
    // The result must be set before finish so the caller's onActivityResult receives this code.
    setResult(1050)
    finish()
  }
  
  override fun closeWithSkipCardLinking() {
    setResult(1051)
    finish()
  }
  
  override fun close() {
    finish()
  }
}
