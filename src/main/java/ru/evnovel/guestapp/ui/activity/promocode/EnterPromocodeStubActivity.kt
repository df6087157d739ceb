/*
 * Shows why a promocode was rejected, using the code and message that EnterPromocodeActivity puts
 * into the intent. The title is filled from a string template that contains the code, and the
 * cause line shows the message. The toolbar icon and the try-another-code button both only finish,
 * which reveals the activity that started this one. The screen keeps no state beyond its intent
 * extras.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.meyramgroup.R

class EnterPromocodeStubActivity : BaseActivity() {

    companion object {
        private const val TAG = "EnterPromocodeStubActivity"

        private const val KEY_BUNDLE_PROMOCODE = "$TAG.key_bundle_promocode"
        private const val KEY_BUNDLE_ERROR_MESSAGE = "$TAG.key_bundle_error_message"

        /**
         * Both extras are always put. No result is set, since the caller uses plain startActivity.
         */
        fun getIntent(
                context: Context,
                promocode: String,
                errorMessage: String
        ): Intent {
            return Intent(context, EnterPromocodeStubActivity::class.java).apply {
                putExtra(KEY_BUNDLE_PROMOCODE, promocode)
                putExtra(KEY_BUNDLE_ERROR_MESSAGE, errorMessage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_promocode_stub)

        findViewById<ImageView>(ViewIds.toolbar_left_icon)
                .setOnClickListener {
                    finish()
                }

        // A missing extra falls back to an empty string, so template formatting still gets a
        // value.
        val promocode = intent.getStringExtra(KEY_BUNDLE_PROMOCODE) ?: ""
        findViewById<TextView>(ViewIds.enter_promocode_stub_title)
                .setText(getString(R.string.enter_promocode_stub_title_template, promocode))

        val errorMessage = intent.getStringExtra(KEY_BUNDLE_ERROR_MESSAGE) ?: ""
        findViewById<TextView>(ViewIds.enter_promocode_stub_hint_error_cause)
                .setText(errorMessage)

        findViewById<Button>(ViewIds.enter_promocode_stub_try_another_code_button)
                .setOnClickListener {
                    // Same action as the toolbar icon: finishing returns to the entry screen,
                    // where another code can be typed.
                    finish()
                }
    }
}
