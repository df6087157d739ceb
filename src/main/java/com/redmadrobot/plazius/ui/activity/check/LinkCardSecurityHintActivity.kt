/*
 * Shows a static explanation of card-linking security. The toolbar back icon only finishes the
 * activity and sets no result, returning the user to the screen that started it.
 */
package com.redmadrobot.plazius.ui.activity.check

import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.plazius.presentation.payment.AboutSecurityPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardLinkingBaseView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.meyramgroup.R

class LinkCardSecurityHintActivity : BaseActivity(), CardLinkingBaseView {
  
  @InjectPresenter
  lateinit var presenter: AboutSecurityPresenter
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.fragment_link_card_security_hint)
    
    findViewById<RippleImageView>(ViewIds.link_card_security_hint_toolbar_back).setOnClickListener {
      finish()
    }
  }
  
}
