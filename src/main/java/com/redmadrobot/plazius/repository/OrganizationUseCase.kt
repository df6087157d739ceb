/*
 * Fetches organization data and split-order entry data from the API and maps the network models to
 * app models with the converters. Short organization info is requested with the guid alone. Full
 * info and the logo URL go through makeAuthRequestSingle, which supplies the user id for the
 * request. isAvailable reports whether the session is logged in.
 */
package com.redmadrobot.plazius.repository

import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfoShort
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.split_order.SplitEnterDataConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.request.split_order.SplitEnterRequest
import com.redmadrobot.evnovel.repository2.OrganizationApi
import com.redmadrobot.evnovel.response.getResponseData
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single

class OrganizationUseCase(private val api: ApiHolder<Api>,
                          authHolder: UserSession) : BaseRepository(authHolder),
        OrganizationApi {

    override fun isAvailable()
        = authHolder.isLoggedIn()

    /**
     * This call does not go through makeAuthRequestSingle, so no user id is sent with it.
     */
    override fun getOrganizationShort(organizationGuid: String): Single<OrganizationInfoShort> {
        return api.provide().getOrganizationInfoShort(organizationGuid)
                .map(OrganizationInfoConverter::fromNetwork)
    }

    /**
     * The logo URL comes from entering a split order with the invite token: getResponseData is
     * applied first, then SplitEnterDataConverter maps the result to the String returned here.
     */
    override fun getLogoUrl(inviteToken: String): Single<String> {
        return makeAuthRequestSingle { userId ->
            val request: SplitEnterRequest = SplitEnterRequest(userId, inviteToken)

            api.provide().enterSplitOrder(request)
                    .getResponseData()
                    .map(SplitEnterDataConverter::fromNetwork)
        }
    }

    /**
     * Of the three requests, only this chain applies applyIoToMain, and it does so inside the
     * authorized request.
     */
    override fun getOrganization(organizationGuid: String) = makeAuthRequestSingle { userId ->
        api.provide().getOrganizationInfo(organizationGuid = organizationGuid, userId = userId)
                .map(OrganizationInfoConverter::fromNetwork)
                .applyIoToMain()
    }
}
