/*
 * Starts a web-order session for an organization and section. makeAuthRequestSingle from
 * BaseRepository hands a token to the lambda, which sends it in a WebOrderAuthRequest. The network
 * response is then converted into a WebOrderInitResult, and that result is emitted through a
 * Single.
 */
package ru.evnovel.guestapp.business_logic

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.WebOrderAuthRequest
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.WebOrderInitResultDataConverter
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult
import ru.evnovel.guestapp.repository.WebOrderRepository

class WebOrderDataRepository(
    val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), WebOrderRepository {

    override fun initWebOrder(organizationId: String, section: String): Single<WebOrderInitResult> {
      // The API is fetched through provide() inside the lambda on each call. Only the data field
      // of the converted response is emitted.
      return makeAuthRequestSingle { token ->
          api.provide()
              .webOrderAuth(WebOrderAuthRequest(token, organizationId, section))
              .map { WebOrderInitResultDataConverter.fromNetwork(it).data }
      }
    }

    companion object {
        const val TAG = "WebOrderDataRepository"
    }

}
