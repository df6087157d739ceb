/*
 * Asks WebOrderRepository to start a web order for an organization and section, and then checks
 * that both returned URLs can be parsed. Valid data becomes InitWebOrderSuccess. Bad URLs become
 * InitWebOrderUrlError with a localized message, and a failed request becomes InitWebOrderError.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.plazius.push.ResourceProvider
import io.reactivex.Single
import java.net.URL
import timber.log.Timber
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult
import ru.evnovel.guestapp.repository.WebOrderRepository
import ru.evnovel.guestapp.usecase.user.web_order.InitWebOrderState.InitWebOrderSuccess
import ru.evnovel.guestapp.usecase.user.web_order.InitWebOrderState.InitWebOrderUrlError

class GoodsUrlsUseCase(
  private val webOrderRepository: WebOrderRepository,
  private var resourceManager: ResourceProvider
) :
  BaseViewModel() {

  fun initWebOrder(organizationId: String, section: String): Single<InitWebOrderState> =
    webOrderRepository.initWebOrder(organizationId, section)
      .mapResult(urlChecker, { InitWebOrderState.InitWebOrderError(it) })

  /**
   * This lambda property is read only when initWebOrder runs, so its position after the function
   * does not matter.
   */
  private val urlChecker: (WebOrderInitResult) -> InitWebOrderState = { webOrderData ->
    if (isValidUrls(
        webOrderData.webOrderUrl,
        webOrderData.cancelUrl
      )
    ) InitWebOrderSuccess(
      webOrderData
    )
    else InitWebOrderUrlError(
      resourceManager.getString(AppResources.StringRes.web_order_url_error)
    )
  }

  // A string is valid when it parses both as a URL and as a URI
  private fun isValidUrls(vararg urlStrings: String) = try {
    // Stops at the first string that fails. A string with a space in its path can pass URL parsing
    // but fail toURI. With no arguments it returns true.
    urlStrings.forEach { URL(it).toURI() }
    true
  } catch (e: Exception) {
    // The parse error is logged here and not passed on, so callers see only the resource message.
    Timber.e(e)
    false
  }

}
