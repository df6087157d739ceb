/*
 * Shows a bottom sheet that asks the user to either switch to a predicted city or keep the current
 * one. Callers build the launch intent with newIntent, which stores both cities as serializable
 * extras; the lazy properties read them back when initViews fills in the texts. Each button sets
 * RESULT_OK with a Result under RESULT_KEY that carries both cities, then closes the sheet. The
 * caller tells the choice apart by the Result subtype.
 */
package ru.evnovel.guestapp.ui.activity.change_city

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.redmadrobot.evnovel.model.app.city_selection.City
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_confirm_city.*
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.meyramgroup.R

class ConfirmCityDialogActivity : BottomSheetActivity() {

    /**
     * The extra is read on first use; if it is missing, casting null to the non-null City throws,
     * so the activity must be started through newIntent.
     */
    private val currentCity: City by lazy { intent.getSerializableExtra(ARG_CURRENT_CITY) as City }
    private val predictedCity: City by lazy { intent.getSerializableExtra(ARG_PREDICTED_CITY) as City }

    override val contentViewId: Int? = R.layout.activity_confirm_city
    override fun getCloseButtonState(): CloseButtonState = CloseButtonState.NONE

    override fun initViews(view: View) {
        setupTitle()
        setupButtons()

        // Blocking swipe-to-hide, together with the missing close button and the empty
        // onBackPressed, leaves the two buttons as the way out.
        behavior.isHideable = false
    }

    private fun setupTitle() {
        change_city_title.text = getString(
            R.string.change_city_search_places_in_template,
            predictedCity.name
        )
        change_city_button_use_current_city.text = getString(
            R.string.change_city_button_use_current_city_template,
            currentCity.name
        )
    }

    private fun setupButtons() {
        change_city_button_ok.setOnClickListener {
            setResult(
                Activity.RESULT_OK, Intent().apply {
                    putExtra(
                        RESULT_KEY,
                        Result.PredictedCityConfirmed(
                            currentCity = currentCity,
                            predictedCity = predictedCity
                        )
                    )
                }
            )

            // The result is set before closing, so it is already in place when the sheet goes
            // away.
            closeBottomSheet()
        }

        change_city_button_use_current_city.setOnClickListener {
            setResult(
                Activity.RESULT_OK, Intent().apply {
                    putExtra(
                        RESULT_KEY,
                        Result.CurrentCityConfirmed(
                            currentCity = currentCity,
                            predictedCity = predictedCity
                        )
                    )
                }
            )

            closeBottomSheet()
        }
    }

    override fun onBackPressed() {
        // disable back button
    }

    /**
     * Serializable so a Result can be put into the result intent as an extra.
     */
    sealed class Result : Serializable {
        data class PredictedCityConfirmed(
            val currentCity: City,
            val predictedCity: City
        ) : Result()

        data class CurrentCityConfirmed(
            val currentCity: City,
            val predictedCity: City
        ) : Result()
    }

    companion object {
        private const val TAG = "ConfirmCityDialogActivity"

        /**
         * Prefixing with TAG keeps these keys distinct from other extras.
         */
        private const val ARG_CURRENT_CITY = "${TAG}.arg.current_city"
        private const val ARG_PREDICTED_CITY = "${TAG}.arg.predicted_city"

        const val RESULT_KEY = "${TAG}.result_key"
        const val REQUEST_CODE = 6969

        fun newIntent(
            context: Context,
            currentCity: City,
            predictedCity: City
        ): Intent =
            Intent(context, ConfirmCityDialogActivity::class.java).apply {
                putExtra(ARG_CURRENT_CITY, currentCity)
                putExtra(ARG_PREDICTED_CITY, predictedCity)
            }
    }
}
