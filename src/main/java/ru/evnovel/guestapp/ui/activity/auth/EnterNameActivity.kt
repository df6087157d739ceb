/*
 * Shows a name-entry screen whose text field and button pass input to EnterNamePresenter. The
 * presenter answers through the EnterNameView callbacks, which relabel the button, switch between
 * loading and content, or show an error snack message. An optional ExternalAction rides in the
 * launching intent and reaches the presenter when Moxy calls providePresenter. Injection comes
 * before the base onCreate, and listeners are attached only after the layout is set.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_enter_name.*
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter
import ru.evnovel.guestapp.presentation.view.auth.EnterNameView
import ru.evnovel.meyramgroup.R

class EnterNameActivity : BaseActivity(), EnterNameView {

    /**
     * Read on first access, once the activity has its intent; it is null when the extra is absent,
     * as getIntent arranges for a null action, or when the stored value is not an ExternalAction.
     */
    private val externalAction by lazy {
        intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction
    }

    @InjectPresenter
    internal lateinit var presenter: EnterNamePresenter

    @ProvidePresenter
    fun providePresenter() = EnterNamePresenter(externalAction)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so injected members are already set when the base class's
        // creation steps run.
        ComponentRegistry.instance.componentManager.getDeepLinkComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_name)
        initViews()
    }

    private fun initViews() {

        safeSubscribe {
            // Each change, including the initial value RxBinding emits on subscribe, reaches the
            // presenter as a String.
            RxTextView.textChanges(enter_name_et)
                .subscribeIgnore {
                    presenter.onTextChange(it.toString())
                }
        }

        enter_name_button.setOnClickListener {
            // Reads the field at click time, so the presenter receives the text exactly as
            // currently shown.
            presenter.onButtonClicked(enter_name_et.text.toString())
        }
    }

    override fun setButtonToNext() {
        enter_name_button.text = resources.getString(R.string.enter_name_next)
    }

    override fun setButtonToSkip() {
        enter_name_button.text = resources.getString(R.string.enter_name_skip)
    }

    override fun showLoading() {
        enter_name_state.showLoading()
    }

    override fun showContent() {
        enter_name_state.showContent()
    }

    override fun showError(errorMessage: String) {
        showErrorSnackMessage(this, errorMessage)
    }

    companion object {
        private const val TAG = "EnterNameActivity"
        private const val KEY_EXTERNAL_ACTION = "$TAG.external_action"

        fun getIntent(context: Context, externalAction: ExternalAction?) =
            Intent(context, EnterNameActivity::class.java).apply {
                // Skipping putExtra for null leaves the key absent, so externalAction reads back
                // as null.
                if (externalAction != null) {
                    putExtra(KEY_EXTERNAL_ACTION, externalAction)
                }
            }
    }
}
