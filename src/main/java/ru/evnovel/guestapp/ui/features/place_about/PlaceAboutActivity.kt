/*
 * Shows the about screen for a place as a scrolling list under a toolbar. getIntent packs the type
 * and optional wallet into one screen-data extra, and the injector reads it back to build the DI
 * component that injects the presenter. The presenter then calls showAbout with a title and items,
 * which go to a lazily built diffing adapter. Injection has to run before providePresenter or the
 * adapter touch the lateinit presenter.
 */
package ru.evnovel.guestapp.ui.features.place_about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.di.ComponentHolder
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_place_about.*
import kotlinx.android.synthetic.main.view_toolbar.*
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.adapters.organization.about.AboutDescriptionDelegate
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksCurrentAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksEarnedAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksNotEarnedAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksNotificationDelegate
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksProgressAdapter
import ru.evnovel.guestapp.ui.decorator.place.PlaceAboutItemDecorator
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.guestapp.utils.androidLazy
import ru.evnovel.meyramgroup.R

class PlaceAboutActivity : BaseActivity(), PlaceAboutView {

  companion object {
    private const val KEY_SCREEN_DATA = "PlaceAboutActivity.key_screen_data"
    private const val TAG = "PlaceAboutActivity"

    /**
     * wallet defaults to null, so callers that only pass a type still get a valid screen-data
     * extra.
     */
    fun getIntent(context: Context, placeAboutType: PlaceAboutType, wallet: OrganizationWithWallet? = null): Intent {
      return Intent(context, PlaceAboutActivity::class.java).apply {
        putExtra(KEY_SCREEN_DATA, PlaceAboutScreenData(placeAboutType, wallet))
      }
    }
  }

  @InjectPresenter
  lateinit var presenter: PlaceAboutPresenter

  /**
   * Returns the injected field rather than building one, so it only works after injector has run.
   */
  @ProvidePresenter
  fun providePresenter(): PlaceAboutPresenter = presenter

  /**
   * Lazy so that presenter is read when the adapter is first used, after injection. The rank
   * adapters share the bound presenter::getCurrencySymbol reference.
   */
  private val adapter by androidLazy {
    AsyncListDifferDelegationAdapter<DisplayableItem>(
      RanksCurrentAdapter(presenter::getCurrencySymbol),
      RanksEarnedAdapter(presenter::getCurrencySymbol),
      RanksNotEarnedAdapter(presenter::getCurrencySymbol),
      RanksProgressAdapter(presenter::getCurrencySymbol),
      RanksNotificationDelegate(),
      AboutDescriptionDelegate.aboutDescriptionDelegate()
    )
  }

  override val contentViewId: Int = R.layout.activity_place_about
  /**
   * Requires an intent built by getIntent: without the extra, the cast of null to the non-null
   * screen-data type throws.
   */
  override val injector: (ComponentController) -> Unit = {
    val componentHolder = it as ComponentHolder
    (intent?.extras?.get(KEY_SCREEN_DATA) as PlaceAboutScreenData).let { screenData ->
      componentHolder.getPlaceAboutComponent(screenData).inject(this)
    }
  }
  override val initViews: (Bundle?) -> Unit = {
    initToolbar()

    recycler.run {
      layoutManager = LinearLayoutManager(this@PlaceAboutActivity)
      adapter = this@PlaceAboutActivity.adapter
      addItemDecoration(PlaceAboutItemDecorator())
    }
  }

  /**
   * setItems hands the list to the async differ, so rows update after the diff runs, while the
   * title changes at once.
   */
  override fun showAbout(title: String, data: List<DisplayableItem>) {
    view_toolbar_text_view_title.text = title
    adapter.setItems(data)
  }

  private fun initToolbar() {
    view_toolbar_left_icon.setVisible()
    view_toolbar_left_icon.setOnClickListener {
      onBackPressed()
    }
    // Starts flat so the toolbar shows no shadow while the list is at its top.
    view_toolbar_layout.elevation = 0f
    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      // For example, a 12px offset gives 3px of elevation. Growth stops once the offset reaches
      // four times the 6dp pixel value.
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Toolbar shadow grows with the scroll offset, capped at 6dp
        view_toolbar_layout.elevation =
            (recyclerView.computeVerticalScrollOffset() / 4f).coerceAtMost(dpToPx(6.0))
      }
    })
  }
}
