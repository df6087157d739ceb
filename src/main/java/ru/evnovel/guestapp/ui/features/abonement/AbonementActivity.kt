/*
 * Shows a pass with a grid of stamps, its expiry text and its usage description, and opens the
 * list of places where it applies. The activity is started with an Intent from getIntent that
 * carries an AbonementScreenData. The injector reads that data back and builds the DI component,
 * which injects the presenter. The presenter pushes the screen content through showAbonement. The
 * stamps go into a list laid out by a flexbox layout manager.
 */
package ru.evnovel.guestapp.ui.features.abonement

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.plazius.di.ComponentHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.adapters.abonement.AbonementStampDelegate
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.guestapp.utils.androidLazy
import ru.evnovel.meyramgroup.R

class AbonementActivity : BottomSheetActivity(), AbonementView {
    /**
     * Assigned by the generated presenter binder, which calls providePresenter to get the injected
     * instance, so the field must be set by injection before that binder runs.
     */
    internal lateinit var presenter: AbonementPresenter

    /**
     * The extra is read with the same KEY_SCREEN_DATA that getIntent writes; an Intent built
     * another way yields null screen data here.
     */
    override val injector: (ComponentController) -> Unit = { controller ->
        val data = intent.getParcelableExtra<AbonementScreenData>(KEY_SCREEN_DATA)
        (controller as ComponentHolder).getAbonementComponent(data).inject(this)
    }

    override val contentViewId: Int = R.layout.activity_abonement

    /**
     * The two delegates handle unused and used stamps, the two item kinds that
     * AbonementDataProducer emits.
     */
    private val adapter by androidLazy {
        AsyncListDifferDelegationAdapter<DisplayableItem>(
            AbonementStampDelegate.abonementStampDelegate(),
            AbonementStampDelegate.abonementStampUsedDelegate(),
        )
    }

    /**
     * Called only by the generated binder to hand the injected presenter to the MVP library.
     */
    fun providePresenter() = presenter

    override fun initViews(view: View) {
        findViewById<RecyclerView>(ViewIds.stamps_recycler).apply {
            // flexbox layout parameters
            layoutManager = FlexboxLayoutManager(this@AbonementActivity).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.FLEX_START
            }

            adapter = this@AbonementActivity.adapter
        }

        findViewById<Button>(ViewIds.abonement_show_places_button)
            .setOnSingleClickListener {
                presenter.switchToPlaces()
            }
    }

    override fun showAbonement(
        title: String,
        stamps: List<DisplayableItem>,
        expirationDates: String,
        howToWork: String
    ) {
        findViewById<TextView>(ViewIds.abonement_title).text = title
        // The async differ compares the new stamp list with the current one off the main thread
        // before it updates the rows.
        adapter.setItems(stamps)
        findViewById<TextView>(ViewIds.abonement_date_info).text = expirationDates
        findViewById<TextView>(ViewIds.abonement_how_to_work).text = howToWork
    }

    companion object {
        private const val TAG = "AbonementActivity"
        /**
         * The key is prefixed with TAG, giving "AbonementActivity.key_screen_data".
         */
        private const val KEY_SCREEN_DATA = "${TAG}.key_screen_data"

        fun getIntent(context: Context, abonement: Abonement): Intent =
            Intent(context, AbonementActivity::class.java).apply {
                putExtra(KEY_SCREEN_DATA, AbonementScreenData(abonement))
            }
    }
}
