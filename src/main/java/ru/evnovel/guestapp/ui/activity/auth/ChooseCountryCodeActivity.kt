/*
 * Shows a searchable list of country codes and hands the one the user picks back to the calling
 * screen as an activity result. The activity is the view for CountryCodesPresenter: the presenter
 * switches it between empty, loading and content states and fills the list, while the activity
 * forwards debounced search text, clear taps and row taps back to the presenter. The presenter
 * field is read lazily inside listeners, so it only needs to be assigned before the first user
 * input arrives.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.evnovel.R.id.authorization_country_codes_container
import com.redmadrobot.evnovel.R.id.authorization_country_codes_list
import com.redmadrobot.evnovel.R.id.choose_country_toolbar
import com.redmadrobot.evnovel.R.id.country_codes_search_panel_clear_view
import com.redmadrobot.evnovel.R.id.country_codes_search_panel_country_name
import com.redmadrobot.evnovel.R.id.view_toolbar_left_icon
import com.redmadrobot.evnovel.R.id.view_toolbar_text_view_title
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter
import com.redmadrobot.plazius.ui.view.RippleImageView
import com.redmadrobot.evnovel.extensions.addTo
import com.redmadrobot.evnovel.extensions.getStringRes
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.countrycodes.CountryCodeDelegate
import com.redmadrobot.plazius.view.auth.CountryPickerView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R
import timber.log.Timber

/**
 * Choose country activity.
 *
 * @property countryCodesPresenter Presenter dedicated to work with country codes.
 *
 * @property adapter Adapter of the RecyclerView that contains country codes filtered by the text in the search field.
 */
class ChooseCountryCodeActivity : BaseActivity(), CountryPickerView {

  /**
   * Assigned from outside through the presenter binder's bind; being lateinit, any read before
   * that throws UninitializedPropertyAccessException.
   */
  internal lateinit var countryCodesPresenter: CountryCodesPresenter

  /**
   * Shared by showContent, which replaces its items, and the RecyclerView configured in initViews.
   */
  private val adapter = DelegationAdapter<DisplayableItem>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout must be set first, because initToolbar and initViews look up every view in it by
    // id.
    setContentView(R.layout.activity_choose_country_code)
    initToolbar()
    initViews()
  }

  override fun showEmpty() {
    findViewById<StateViewGroup>(authorization_country_codes_container).showStub()
  }

  override fun showLoading() {
    findViewById<StateViewGroup>(authorization_country_codes_container).showLoading()
  }

  /**
   * Replaces the whole list rather than diffing it, then jumps back to the top so each new filter
   * result is seen from its first item.
   */
  override fun showContent(countries: List<DisplayableItem>) {
    adapter.clear()
    adapter.addAll(countries)
    findViewById<RecyclerView>(authorization_country_codes_list).scrollToPosition(0)
    findViewById<StateViewGroup>(authorization_country_codes_container).showContent()
  }

  override fun updateClearButton(visible: Boolean) {
    findViewById<ImageView>(country_codes_search_panel_clear_view).toggleInvisible(visible)
  }

  override fun returnSelectedCountryAndClose(country: CountryCode) {
    // The caller reads the chosen CountryCode back from the result intent under the same
    // KEY_BUNDLE_COUNTRY_CODE key.
    val intent = Intent().putExtra(KEY_BUNDLE_COUNTRY_CODE, country)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  override fun clearSearchField() {
    // Setting the text emits a new textChanges value, so the empty query reaches
    // onSearchTextChanged after the debounce like any typed edit.
    findViewById<EditText>(country_codes_search_panel_country_name).setText("")
  }

  private fun initToolbar() {
    // The lookups inside apply run on the toolbar view, so the title and icon ids are resolved
    // within that toolbar only.
    findViewById<View>(choose_country_toolbar).apply {
      findViewById<TextView>(view_toolbar_text_view_title).text = getStringRes(R.string.choose_country_code_title)
      findViewById<RippleImageView>(view_toolbar_left_icon).setOnClickListener { onBackPressed() }
      findViewById<RippleImageView>(view_toolbar_left_icon).visibility = View.VISIBLE
    }
  }

  private fun initViews() {
    findViewById<EditText>(country_codes_search_panel_country_name).requestFocus()

    findViewById<RecyclerView>(authorization_country_codes_list).apply {
      layoutManager = LinearLayoutManager(this@ChooseCountryCodeActivity)
      // The delegate is registered before the adapter is attached; tapping a row passes that row's
      // item to onCountrySelected.
      this@ChooseCountryCodeActivity.adapter.delegatesManager.addDelegate(CountryCodeDelegate { countryCodesPresenter.onCountrySelected(it) })
      // The qualified receiver is needed because inside apply a bare adapter names the
      // RecyclerView's own property.
      this.adapter = this@ChooseCountryCodeActivity.adapter
    }

    findViewById<ImageView>(country_codes_search_panel_clear_view).setOnClickListener {
      countryCodesPresenter.onClearClicked()
    }

    // textChanges emits the current text on subscribe, and skip(1) drops it so only user edits
    // count. Debounce waits for a 300 ms pause: typing R, u, s quickly gives one call with "Rus",
    // not three. Debounce emits on its own scheduler, so observeOn brings results back to the main
    // thread for the presenter.
    findViewById<EditText>(country_codes_search_panel_country_name)
        .textChanges()
        .skip(1)
        .debounce(300, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          countryCodesPresenter.onSearchTextChanged(it)
        }) {
          // Stream errors are logged under TAG instead of crashing the screen; after an error the
          // subscription ends and no further searches are sent.
          Timber
              .tag(TAG)
              .e(it)
        }
        .addTo(uiDisposables)
  }

  companion object {

    const val KEY_BUNDLE_COUNTRY_CODE = "ChooseCountryCodeActivity.country_code"

    const val TAG = "ChooseCountryCodeActivity"

    /**
     * Intent for launching this screen; the result comes back through setResult with RESULT_OK.
     */
    fun getIntent(context: Context) = Intent(context, ChooseCountryCodeActivity::class.java)
  }
}
