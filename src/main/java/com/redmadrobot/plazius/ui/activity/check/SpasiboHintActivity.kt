/*
 * Shows a hint screen with a titled toolbar. The OK button and the toolbar left icon each call a
 * different presenter method. dismiss, the AlertView callback, finishes the activity.
 */
package com.redmadrobot.plazius.ui.activity.check

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.presentation.payment.PromocodesPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.AlertView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.meyramgroup.R

class SpasiboHintActivity : BaseActivity(), AlertView {
  
  @InjectPresenter
  lateinit var presenter: PromocodesPresenter
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.fragment_spasibo_hint)
    
    setupClickListeners()
  }
  
  private fun setupClickListeners() {
    setupToolbar()
    
    findViewById<Button>(ViewIds.fragment_spasibo_hint_ok).setOnClickListener {
      presenter.showSpasibo()
    }
  }
  
  /**
   * The toolbar title is set in code, and the left icon is made visible explicitly.
   */
  private fun setupToolbar() {
    findViewById<TextView>(ViewIds.view_toolbar_text_view_title).apply {
      text = getString(R.string.spasibo_hint_toolbar_title)
    }
    
    findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).apply {
      visibility = View.VISIBLE
      // This icon calls reloadSpasibo on the presenter instead of finishing, so closing happens
      // only when the presenter calls dismiss.
      setOnClickListener {
        presenter.reloadSpasibo()
      }
    }
  }
  
  override fun dismiss() {
    finish()
  }
  
}
