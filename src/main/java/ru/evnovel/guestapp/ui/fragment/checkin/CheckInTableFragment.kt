/*
 * Runs the table-number step of check-in: the guest types a table, and the typed text or a tap on
 * one of two alternative check-in buttons goes to CheckInTablePresenter. The presenter is built
 * from CheckInParams kept in the fragment arguments. It answers through the CheckInTableView
 * callbacks, which fill in the logo and buttons, open the order waiting screen, or hand
 * organization info to whichever host implements the matching router.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.extensions.FragmentUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.ui.activity.checkin.CheckInChequeCodeRouter
import com.redmadrobot.plazius.ui.activity.checkin.CheckInRpkRouter
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_x_check_in_table.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter
import ru.evnovel.guestapp.presentation.view.checkin.CheckInTableView
import ru.evnovel.guestapp.ui_data.checkin.CheckInTableData
import ru.evnovel.meyramgroup.R
import java.util.concurrent.TimeUnit

class CheckInTableFragment : BaseFragment(), CheckInTableView {

  companion object {

    const val TAG = "CheckInTableFragment"
    private const val KEY_PARAMS = "CheckInTableFragment.params"
    private const val THROTTLE_DURATION = 500L

    /**
     * The params go into the arguments under KEY_PARAMS, where the lazy params property reads them
     * back, so the fragment should be created through this factory.
     */
    fun newInstance(params: CheckInParams): CheckInTableFragment =
      CheckInTableFragment()
        .apply {
          arguments =  Bundle().apply {
            putSerializable(KEY_PARAMS, params)
          }
        }

  }

  @InjectPresenter
  internal lateinit var presenter: CheckInTablePresenter

  /**
   * Moxy calls this through the generated binder, and reading params here is the first access that
   * loads them from the arguments.
   */
  @ProvidePresenter
  fun provideCheckInPresenter(): CheckInTablePresenter =
    CheckInTablePresenter(params)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_x_check_in_table, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    safeSubscribe {
      check_in_table_input
        .afterTextChangeEvents()
        .subscribe {
          // Whitespace-only text such as "   " counts as blank, so the button stays disabled until
          // a real character is typed.
          check_in_table_button.isEnabled = !it.editable().isNullOrBlank()
        }
    }
    safeSubscribe {
      check_in_table_button
        .clicks()
        .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
        .subscribe {
          // Surrounding whitespace is trimmed, so " 12 " reaches the presenter as "12"; the !!
          // assumes the field's text is non-null.
          presenter.onTableEntered(check_in_table_input.text!!.trim().toString())
        }
    }
    safeSubscribe {
      check_in_table_cheque_code_button
        .clicks()
        .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
        .subscribe {
          presenter.onChequeCodeCheckInClicked()
        }
    }
    safeSubscribe {
      check_in_table_rpk_button
        .clicks()
        .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
        .subscribe {
          presenter.onRpkCheckInClicked()
        }
    }
  }

  /**
   * The two alternative check-in buttons are shown or hidden according to the availability flags
   * in the presenter's data.
   */
  override fun initViews(checkInTableData: CheckInTableData) = with(checkInTableData) {
    showOrganizationIcon(organizationIconUrl)
    check_in_table_cheque_code_button.toggleGone(isCheckInByChequeCodeAvailable)
    check_in_table_rpk_button.toggleGone(isCheckInByRpkAvailable)
  }

  override fun showOrderWaitingScreen(params: OrderWaitingParams) {
    startActivity(Router.getOrderWaitingScreenIntent(FragmentUtils.requireContext(this), params))
    // Finishing the host activity after starting the waiting screen keeps the back button from
    // returning to table entry.
    requireActivity().finish()
  }

  override fun showRpkCheckInScreen(organization: OrganizationCheckInInfo) {
    // Each non-null host among activity, target and parent that implements the router gets the
    // info, so several may react, or none at all.
    listOfNotNull(activity, targetFragment, parentFragment)
      .filterIsInstance<CheckInRpkRouter>()
      .forEach {
        it.handleCheckInInfo(organization)
      }
  }

  override fun showChequeCodeCheckInScreen(organization: OrganizationCheckInInfo) {
    listOfNotNull(activity, targetFragment, parentFragment)
      .filterIsInstance<CheckInChequeCodeRouter>()
      .forEach {
        it.onCheckInInfo(organization)
      }
  }

  private fun showOrganizationIcon(url: Url?) {
    // The placeholder shows while loading and also when loading fails, and a null url is replaced
    // by an empty string before loading.
    Glide.with(context)
      .load(url?.value.orEmpty())
      .asBitmap()
      .error(R.drawable.placeholder_place_large)
      .placeholder(R.drawable.placeholder_place_large)
      .centerCrop()
      .into(
        OrganizationLogoTarget(
          check_in_table_organization_icon,
          R.dimen.organization_logo_normal
        )
      )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Read on first access and cast without a check, so a missing or wrong KEY_PARAMS entry fails
   * here.
   */
  private val params: CheckInParams by lazy {
    FragmentUtils.requireArguments(this).getSerializable(KEY_PARAMS) as CheckInParams
  }

}
