/*
 * Declares the app's server calls for Retrofit. Each annotation gives the HTTP verb and a path,
 * @Path arguments fill the braces, @Query arguments become query parameters, and a @Body argument
 * is serialized by the configured converter. A call returns an RxJava Single when its result is
 * parsed into a model, and a Completable when only success or failure matters. No request is sent
 * until subscription, and each subscription sends its own. Some results come wrapped in
 * NWDataResponse while others are the model itself, so the return type tells the caller what to
 * unwrap.
 */
package com.redmadrobot.evnovel.network

import com.redmadrobot.evnovel.model.network.NWActiveVisitListResult
import com.redmadrobot.evnovel.model.network.NWActiveVisitResult
import com.redmadrobot.evnovel.model.network.NWCreateVisitResult
import com.redmadrobot.evnovel.model.network.NWCurrencyInfo
import com.redmadrobot.evnovel.model.network.NWFoundItems
import com.redmadrobot.evnovel.model.network.NWLocationByIpResult
import com.redmadrobot.evnovel.model.network.NWOrderExtraInfo
import com.redmadrobot.evnovel.model.network.NWOrderPaymentResult
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationInfoShort
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWallet
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWalletDataObject
import com.redmadrobot.evnovel.model.network.NWPaymentCardBindResult
import com.redmadrobot.evnovel.model.network.NWPaymentCode
import com.redmadrobot.evnovel.model.network.NWPaymentDataResponse
import com.redmadrobot.evnovel.model.network.NWReservationTimes
import com.redmadrobot.evnovel.model.network.NWUserIdAndToken
import com.redmadrobot.evnovel.model.network.NWUserInfo
import com.redmadrobot.evnovel.model.network.NWUserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.network.NWValidateCodeData
import com.redmadrobot.evnovel.model.network.NWWallet
import com.redmadrobot.evnovel.model.network.NWWalletListItem
import com.redmadrobot.evnovel.model.network.auth.NWInformationUrl
import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import com.redmadrobot.evnovel.model.network.choose_city.NWCitiesData
import com.redmadrobot.evnovel.model.network.history.NWHistoryItem
import com.redmadrobot.evnovel.model.network.history.detail.NWHistoryOrderInfoData
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyResultData
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftList
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralLinkResultData
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferrerData
import com.redmadrobot.evnovel.model.network.promocode.NWActivateCampaignResultData
import com.redmadrobot.evnovel.model.network.promocode.NWPromocodeCampaignsListData
import com.redmadrobot.evnovel.model.network.reservation.NWReservationRequest
import com.redmadrobot.evnovel.model.network.sber_id.NWSberIdAuthData
import com.redmadrobot.evnovel.model.network.sber_id.NWSberIdUserData
import com.redmadrobot.evnovel.model.network.split_order.NWSplitEnterData
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrder
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderInviteLink
import com.redmadrobot.evnovel.model.network.split_order.NWSplitUserInfo
import com.redmadrobot.evnovel.network.request.ActivateChequeCodeRequest
import com.redmadrobot.evnovel.network.request.AgreementRequest
import com.redmadrobot.evnovel.network.request.BindCardRequest
import com.redmadrobot.evnovel.network.request.CallWaiterRequest
import com.redmadrobot.evnovel.network.request.CheckSmsRequest
import com.redmadrobot.evnovel.network.request.CompleteOrderRequest
import com.redmadrobot.evnovel.network.request.CreateVisitRequest
import com.redmadrobot.evnovel.network.request.FavoritesAddRequest
import com.redmadrobot.evnovel.network.request.FeedbackRequest
import com.redmadrobot.evnovel.network.request.GenerateCodeRequest
import com.redmadrobot.evnovel.network.request.PayForOrderRequest
import com.redmadrobot.evnovel.network.request.PreChequeRequest
import com.redmadrobot.evnovel.network.request.PushSettingsRequest
import com.redmadrobot.evnovel.network.request.SendPosNfcTagRequest
import com.redmadrobot.evnovel.network.request.SendSmsRequest
import com.redmadrobot.evnovel.network.request.UnbindCardRequest
import com.redmadrobot.evnovel.network.request.UserDataFromSberIdRequest
import com.redmadrobot.evnovel.network.request.ValidateCodeRequest
import com.redmadrobot.evnovel.network.request.WebOrderAuthRequest
import com.redmadrobot.evnovel.network.request.marketing_campaigns.LoyaltyResultPreviewRequest
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferralRequest
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferrerRequest
import com.redmadrobot.plazius.network.request.promocode.ActivatePromocodeCampaignRequest
import com.redmadrobot.plazius.network.request.split_order.SplitEnterRequest
import com.redmadrobot.plazius.network.request.split_order.SplitOrderRequest
import com.redmadrobot.plazius.network.request.split_order.SplitOrderSubOrderRequest
import com.redmadrobot.plazius.network.request.split_order.SwitchSplitOrderItemRequest

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import org.joda.time.LocalDate

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.evnovel.guestapp.model.network.NWActiveSearchData
import ru.evnovel.guestapp.model.network.NWFavoritePlace
import ru.evnovel.guestapp.model.network.NWPlace
import ru.evnovel.guestapp.model.network.NWReservation
import ru.evnovel.guestapp.model.network.NWSearchResponse
import ru.evnovel.guestapp.model.network.NWShortPlace
import ru.evnovel.guestapp.model.network.compilation.NWCompilation
import ru.evnovel.guestapp.model.network.feed.NWPersonalFeed
import ru.evnovel.guestapp.model.network.tag.NWPlaceTagGroup
import ru.evnovel.guestapp.model.network.web_order.NWWebOrderInitResultData
import ru.evnovel.guestapp.model.search.SearchStrategy

/**
 * Paths carry no leading slash, so Retrofit resolves them relative to the base URL and keeps
 * whatever path the base URL already has; a leading slash would replace that path.
 */
private const val API_VERSION_V3 = "v3"
private const val API_VERSION_V4 = "v4"

/**
 * Every path below is built on one of these bases, so changing a version moves all of its calls.
 */
private const val USER_BASE = "$API_VERSION_V3/user/{userId}"
private const val ORGANIZATION_BASE = "$API_VERSION_V3/organizations"
private const val ORDER_BASE = "$API_VERSION_V3/orders/{orderId}"
private const val SPLIT_ORDER_BASE = "$API_VERSION_V3/splitOrder"
private const val VISIT_BASE = "$API_VERSION_V3/visits"
private const val CAMPAIGN_BASE = "$API_VERSION_V3/marketingCampaigns"
/**
 * The place, promocode and favorites bases sit on v4 while the ones above sit on v3, so a call's
 * version comes from whichever base or prefix its path uses.
 */
private const val PLACE_BASE = "$API_VERSION_V4/places"
private const val PROMOCODE_BASE = "$API_VERSION_V4/promocodes"
private const val FAVORITES_BASE = "$API_VERSION_V4/favorites"

/**
 * The app's server API, shared by every part of the app through ApiHolder<Api>. Ids of the user
 * travel in the path where a call belongs to the user, otherwise as a query.
 */
interface Api {

    // region auth and profile

    @POST("$API_VERSION_V3/auth/sendSms")
    fun sendSms(@Body request: SendSmsRequest): Single<ResponseBody>

    /**
     * sendSms above hands back the raw ResponseBody unparsed, which the caller has to close;
     * checkSms instead parses the reply into NWUserIdAndToken.
     */
    @POST("$API_VERSION_V3/auth/checkSms")
    fun checkSms(@Body request: CheckSmsRequest): Single<NWUserIdAndToken>

    /**
     * Path values are percent-encoded because encoded is not set, so a sessionId containing a
     * slash still fills a single path segment.
     */
    @GET("$API_VERSION_V3/auth/sberId/{sessionId}")
    fun getSberIdAuthData(@Path("sessionId") sessionId: String): Single<NWDataResponse<NWSberIdAuthData>>

    @POST("$API_VERSION_V3/auth/sberId/userData")
    fun getUserDataFromSberId(@Body request: UserDataFromSberIdRequest): Single<NWDataResponse<NWSberIdUserData>>

    @GET("$API_VERSION_V3/auth/locationByIp")
    fun getLocationByIp(@Query("userId") userId: String): Single<NWLocationByIpResult>

    @GET("$API_VERSION_V3/info/urls")
    fun getInformationUrlsNew(): Single<NWDataResponse<List<NWInformationUrl>>>

    /**
     * A Completable drops the response body: a 2xx status completes it, and any other status
     * arrives as an error.
     */
    @POST("$API_VERSION_V3/info/agreements")
    fun userAgreements(@Body request: AgreementRequest): Completable

    @GET("$API_VERSION_V3/currencies")
    fun getCurrencies(): Single<NWDataResponse<List<NWCurrencyInfo>>>

    @GET("$API_VERSION_V4/cities")
    fun getCities(): Single<NWDataResponse<NWCitiesData>>

    /**
     * getUserInfo and setUserInfo share one path and differ only by verb. The PUT sends the whole
     * NWUserInfo as the body, and Retrofit places arguments by annotation, not by their order.
     */
    @GET(USER_BASE)
    fun getUserInfo(@Path("userId") userId: String): Single<NWUserInfo>

    @PUT(USER_BASE)
    fun setUserInfo(@Body userInfo: NWUserInfo, @Path("userId") userId: String): Single<ResponseBody>

    @POST("$API_VERSION_V3/feedback/{id}")
    fun sendFeedback(@Path("id") feedbackId: String, @Body request: FeedbackRequest): Completable

    @POST("$API_VERSION_V3/push/settings")
    fun pushSettings(@Body request: PushSettingsRequest): Completable

    @POST("$API_VERSION_V3/nfc/posTag")
    fun sendPosNfcTag(@Body request: SendPosNfcTagRequest): Completable

    /**
     * page, size and sort are all required here, so every call states its sort order as a string
     * that is passed through unchanged.
     */
    @GET("$USER_BASE/history")
    fun getUserActivityHistory(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String
    ): Single<NWDataResponse<List<NWHistoryItem>>>

    // endregion

    // region payment code, cards and wallets

    @POST("$USER_BASE/paymentCode")
    fun generateCode(@Path("userId") userId: String, @Body request: GenerateCodeRequest): Single<NWPaymentCode>

    @GET("$USER_BASE/paymentAccounts")
    fun getPaymentAccounts(@Path("userId") userId: String): Single<NWDataResponse<NWUserPaymentAccountsInfo>>

    @POST("$USER_BASE/cards/binding")
    fun startPaymentCardBinding(@Path("userId") userId: String, @Body request: BindCardRequest): Single<String>

    /**
     * orderId defaults to null, and Retrofit leaves a null query value out of the URL, so calling
     * without it sends no orderId parameter at all.
     */
    @GET("$USER_BASE/cards/binding/result")
    fun getPaymentCardBindingResult(
        @Path("userId") userId: String,
        @Query("orderId") orderId: String? = null
    ): Single<NWPaymentCardBindResult>

    @POST("$USER_BASE/cards/unbind")
    fun unbindPaymentCard(@Path("userId") userId: String, @Body request: UnbindCardRequest): Completable

    /**
     * A null latitude or longitude is omitted from the query, so the list is requested without a
     * position. offset counts items, not pages: the third page of 20 is offset 40, limit 20.
     */
    @GET("$USER_BASE/wallets")
    fun getWalletList(
        @Path("userId") userId: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<NWWalletListItem>>

    @GET("$USER_BASE/wallets/{organizationId}")
    fun getWallet(@Path("userId") userId: String, @Path("organizationId") organizationId: String): Single<NWWallet>

    // endregion

    // region organizations

    @GET("$ORGANIZATION_BASE/{guid}")
    fun getOrganizationInfo(
        @Path("guid") organizationGuid: String,
        @Query("userId") userId: String
    ): Single<NWOrganizationInfo>

    @GET("$ORGANIZATION_BASE/{guid}/short")
    fun getOrganizationInfoShort(@Path("guid") organizationGuid: String): Single<NWOrganizationInfoShort>

    @GET("$ORGANIZATION_BASE/{guid}/wallet")
    fun getOrganisationInfoWithWallet(
        @Path("guid") organizationId: String,
        @Query("userId") userId: String
    ): Single<NWOrganizationWithWalletDataObject>

    /**
     * Here paging is by page and size rather than offset and limit, and a missing position again
     * just drops the coordinates from the query.
     */
    @GET("$ORGANIZATION_BASE/nearby")
    fun getNearbyOrganisationList(
        @Query("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("latitude") lat: Double?,
        @Query("longitude") lon: Double?
    ): Single<List<NWOrganizationWithWallet>>

    /**
     * Unlike the nearby list, latitude and longitude are non-null here, so a position is always
     * sent, and the page length goes under the name pageSize.
     */
    @GET("$ORGANIZATION_BASE/map")
    fun getOrganizationMapInfoList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("latitude") lat: Double,
        @Query("longitude") lon: Double
    ): Single<NWDataResponse<List<NWOrganizationMapInfo>>>

    /**
     * Each coordinate is nullable and left out when null; paging uses page with pageSize, as in
     * the map list.
     */
    @GET("$API_VERSION_V3/networks/{guid}/organizations")
    fun getOrganizationsOfNetwork(
        @Path("guid") guid: String,
        @Query("userId") userId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<List<NWOrganizationInfo>>

    /**
     * searchTerm is a CharSequence, which Retrofit sends in its string form, encoded like any
     * other query value.
     */
    @GET("$ORGANIZATION_BASE/search")
    fun search(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("userId") userId: String,
        @Query("searchTerm") searchTerm: CharSequence
    ): Single<NWFoundItems>

    @GET("$ORGANIZATION_BASE/{guid}/gifts")
    fun getGiftsForOrganization(
        @Query("userId") userId: String,
        @Path("guid") organizationId: String
    ): Single<NWGiftList>

    /**
     * The date becomes a query string through the converter's string conversion, or through
     * toString when none applies, so its format depends on that conversion.
     */
    @GET("$ORGANIZATION_BASE/{guid}/reservation/times")
    fun getReservationTimes(
        @Path("guid") organizationId: String,
        @Query("userId") userId: String,
        @Query("date") date: LocalDate,
        @Query("guestsCount") guestsCount: Int
    ): Single<NWDataResponse<NWReservationTimes>>

    /**
     * This v3 reservation call takes the whole request in its body, while the reservation list and
     * cancel calls further down use v4 paths.
     */
    @POST("$API_VERSION_V3/reservations")
    fun reserve(@Body request: NWReservationRequest): Completable

    // endregion

    // region marketing campaigns and referrals

    @GET("$ORGANIZATION_BASE/{guid}/marketingCampaigns")
    fun getMarketingCampaigns(
        @Path("guid") organizationId: String,
        @Query("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<List<NWMarketingCampaign>>

    /**
     * A single campaign is fetched by its id under CAMPAIGN_BASE, while the list above hangs off
     * an organization path with limit and offset.
     */
    @GET("$CAMPAIGN_BASE/{id}")
    fun getMarketingCampaign(
        @Path("id") campaignId: String,
        @Query("userId") userId: String
    ): Single<NWMarketingCampaign>

    /**
     * Paging is by offset and limit, in that parameter order; a null position leaves the
     * coordinates out of the query.
     */
    @GET("$CAMPAIGN_BASE/withOrganizations")
    fun getMarketingCampaignWithOrganizationList(
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<List<NWMarketingCampaignWithOrganization>>

    /**
     * offset, limit and the coordinates default to null and are then omitted, but userId has no
     * default, so a Kotlin caller that skips the earlier ones must pass userId by name.
     */
    @GET("$CAMPAIGN_BASE/{id}/organizations")
    fun getMarketingCampaignNearbyOrganisationList(
        @Path("id") campaignGuid: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("userId") userId: String,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null
    ): Single<List<NWOrganizationInfo>>

    /**
     * The referral and referrer calls post to sibling paths of the same campaign; only the
     * referrer reply is wrapped in NWDataResponse.
     */
    @POST("$CAMPAIGN_BASE/{id}/referral")
    fun referralCampaignReferral(
        @Path("id") campaignId: String,
        @Body request: MarketingCampaignReferralRequest
    ): Single<NWReferralLinkResultData>

    @POST("$CAMPAIGN_BASE/{id}/referrer")
    fun referralCampaignReferrer(
        @Path("id") campaignId: String,
        @Body request: MarketingCampaignReferrerRequest
    ): Single<NWDataResponse<NWReferrerData>>

    // endregion

    // region visits and orders

    @POST(VISIT_BASE)
    fun createVisit(@Body request: CreateVisitRequest): Single<NWCreateVisitResult>

    /**
     * The active visits are looked up by userId in the query, since VISIT_BASE carries no user
     * placeholder.
     */
    @GET("$VISIT_BASE/active")
    fun getActiveVisits(@Query("userId") userId: String): Single<NWActiveVisitListResult>

    @GET("$VISIT_BASE/{visitId}/order")
    fun getActiveOrder(@Path("visitId") visitId: String, @Query("userId") userId: String): Single<NWActiveVisitResult>

    @POST("$VISIT_BASE/{visitId}/finish")
    fun finishVisit(@Path("visitId") visitId: String, @Query("userId") userId: String): Completable

    /**
     * ORDER_BASE alone is the order itself; the calls after it add suffixes to the same order path
     * and pass the user as a query.
     */
    @GET(ORDER_BASE)
    fun getOrderInfo(@Path("orderId") orderId: String, @Query("userId") userId: String): Single<NWHistoryOrderInfoData>

    @GET("$ORDER_BASE/extraInfo")
    fun getOrderExtraInfo(
        @Path("orderId") orderId: String,
        @Query("userId") userId: String
    ): Single<NWDataResponse<NWOrderExtraInfo>>

    @GET("$ORDER_BASE/paymentData")
    fun getPaymentDataByOrderId(
        @Path("orderId") orderId: String,
        @Query("userId") userId: String
    ): Single<NWDataResponse<NWPaymentDataResponse>>

    /**
     * The cheque code is a path segment, so Retrofit percent-encodes any characters in it that a
     * path cannot carry.
     */
    @POST("$API_VERSION_V3/chequeCodes/{code}/activate")
    fun activateChequeCode(
        @Path("code") chequeCode: String,
        @Body request: ActivateChequeCodeRequest
    ): Single<NWDataResponse<NWPaymentDataResponse>>

    /**
     * Validation posts the code in the body rather than in the path, unlike activateChequeCode
     * above.
     */
    @POST("$API_VERSION_V3/chequeCodes/validate")
    fun validateCode(@Body request: ValidateCodeRequest): Single<NWDataResponse<NWValidateCodeData>>

    @POST("$API_VERSION_V3/orders/preCheque")
    fun createPreCheque(@Body request: PreChequeRequest): Completable

    @POST("$API_VERSION_V3/orders/complete")
    fun completeOrder(@Body request: CompleteOrderRequest): Completable

    /**
     * unbindOrder posts with no body; the order id in the path and userId in the query carry the
     * whole request.
     */
    @POST("$ORDER_BASE/unbind")
    fun unbindOrder(@Path("orderId") orderId: String, @Query("userId") userId: String): Completable

    /**
     * As with sendSms, the reply is a raw ResponseBody that the caller has to close.
     */
    @POST("$API_VERSION_V3/orders/callWaiter")
    fun callWaiter(@Body request: CallWaiterRequest): Single<ResponseBody>

    @POST("$API_VERSION_V3/orders/pay")
    fun payForOrder(@Body request: PayForOrderRequest): Single<NWOrderPaymentResult>

    /**
     * payForOrder and getPaymentResult return the same NWOrderPaymentResult type, so the result
     * can be read again later by order id.
     */
    @GET("$ORDER_BASE/paymentResult")
    fun getPaymentResult(
        @Path("orderId") orderId: String,
        @Query("userId") userId: String
    ): Single<NWOrderPaymentResult>

    @GET("$ORDER_BASE/loyaltyResult")
    fun loyaltyResult(@Path("orderId") orderId: String, @Query("userId") userId: String): Single<NWLoyaltyResultData>

    /**
     * The preview posts a LoyaltyResultPreviewRequest and answers with the same type as
     * loyaltyResult, which only reads by orderId and userId.
     */
    @POST("$ORDER_BASE/loyaltyResult/preview")
    fun loyaltyResultPreview(
        @Path("orderId") orderId: String,
        @Body request: LoyaltyResultPreviewRequest
    ): Single<NWLoyaltyResultData>

    /**
     * This v4 call sits among the v3 order calls and is written with its own version prefix rather
     * than a base.
     */
    @POST("$API_VERSION_V4/webOrder/auth")
    fun webOrderAuth(@Body request: WebOrderAuthRequest): Single<NWWebOrderInitResultData>

    // endregion

    // region split order

    @POST("$SPLIT_ORDER_BASE/start")
    fun startSplitOrder(@Body request: SplitOrderRequest): Single<NWDataResponse<NWSplitOrder>>

    /**
     * The bare SPLIT_ORDER_BASE path serves the status read, with userId and orderId both as query
     * parameters.
     */
    @GET(SPLIT_ORDER_BASE)
    fun getSplitOrderStatus(
        @Query("userId") userId: String,
        @Query("orderId") orderId: String
    ): Single<NWDataResponse<NWSplitOrder>>

    @GET("$SPLIT_ORDER_BASE/participants")
    fun getSplitOrderParticipants(
        @Query("userId") userId: String,
        @Query("orderId") orderId: String,
        @Query("usersIds") usersIds: List<String>
    ): Single<NWDataResponse<List<NWSplitUserInfo>>>

    @POST("$SPLIT_ORDER_BASE/enter")
    fun enterSplitOrder(@Body request: SplitEnterRequest): Single<NWDataResponse<NWSplitEnterData>>

    /**
     * Leaving uses the same SplitOrderRequest body as startSplitOrder, but its reply is only
     * success or failure.
     */
    @POST("$SPLIT_ORDER_BASE/leave")
    fun leaveSplitOrder(@Body request: SplitOrderRequest): Completable

    /**
     * Binding and unbinding an item share one request type, and both answer with a whole
     * NWSplitOrder.
     */
    @POST("$SPLIT_ORDER_BASE/items/bind")
    fun bindOrderItemWithUser(@Body request: SwitchSplitOrderItemRequest): Single<NWDataResponse<NWSplitOrder>>

    @POST("$SPLIT_ORDER_BASE/items/unbind")
    fun unbindOrderItemWithUser(@Body request: SwitchSplitOrderItemRequest): Single<NWDataResponse<NWSplitOrder>>

    @POST("$SPLIT_ORDER_BASE/subOrder")
    fun subOrderSplitOrder(@Body request: SplitOrderSubOrderRequest): Completable

    /**
     * The invite link is read by the same userId and orderId pair as the status call.
     */
    @GET("$SPLIT_ORDER_BASE/inviteLink")
    fun getSplitInviteLink(
        @Query("userId") userId: String,
        @Query("orderId") orderId: String
    ): Single<NWDataResponse<NWSplitOrderInviteLink>>

    // endregion

    // region places, search and feed

    @GET("$PLACE_BASE/afisha/{id}")
    fun getPlaceByAfishaId(@Path("id") id: Long): Single<NWDataResponse<NWPlace>>

    /**
     * The same place model comes back from two lookups: the one above takes a Long id and this one
     * a String id.
     */
    @GET("$PLACE_BASE/{id}")
    fun getPlaceByEvnovelId(@Path("id") id: String): Single<NWDataResponse<NWPlace>>

    /**
     * Network and campaign place lists need a position: their coordinates are non-null Double, so
     * both always appear in the query.
     */
    @GET("$API_VERSION_V4/networks/{id}/places")
    fun getNetworkPlaces(
        @Path("id") id: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<NWDataResponse<List<NWShortPlace>>>

    @GET("$API_VERSION_V4/campaigns/{id}/places")
    fun getCampaignPlaces(
        @Path("id") id: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<NWDataResponse<List<NWShortPlace>>>

    /**
     * The four corner values and acc are nullable and dropped when null, while query, position,
     * limit, tags and searchStrategy are always sent; searchStrategy is an enum sent in its string
     * form.
     */
    @GET("$API_VERSION_V4/search")
    fun mainSearch(
        @Query("query") query: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("limit") limit: Int,
        @Query("tags") tags: String,
        @Query("searchStrategy") searchStrategy: SearchStrategy,
        @Query("acc") acc: Double?,
        @Query("neLat") neLat: Double?,
        @Query("neLon") neLon: Double?,
        @Query("swLat") swLat: Double?,
        @Query("swLon") swLon: Double?
    ): Single<NWDataResponse<NWSearchResponse>>

    /**
     * suggests takes the position as optional but cityId as a required Int.
     */
    @GET("$API_VERSION_V4/search/suggests")
    fun suggests(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("tags") tags: String,
        @Query("cityId") cityId: Int,
        @Query("query") query: String
    ): Single<NWDataResponse<NWActiveSearchData>>

    @GET("$API_VERSION_V4/tags/groups")
    fun getTagGroups(@Query("cityId") cityId: Int): Single<NWDataResponse<List<NWPlaceTagGroup>>>

    /**
     * The feed is chosen by cityId, which is always sent, and each coordinate is added only when
     * it is non-null.
     */
    @GET("$API_VERSION_V4/feed")
    fun getPersonalFeed(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("cityId") cityId: Int
    ): Single<NWDataResponse<NWPersonalFeed>>

    /**
     * Compilations page by offset and limit, so a page of 10 after the first 30 items is offset
     * 30, limit 10.
     */
    @GET("$API_VERSION_V4/compilations")
    fun getCompilations(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("cityId") cityId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<NWDataResponse<List<NWCompilation>>>

    @GET("$API_VERSION_V4/compilations/{id}")
    fun getCompilation(@Path("id") id: Long): Single<NWDataResponse<NWCompilation>>

    /**
     * Unlike the feed, cityId is nullable here, so a null leaves the city out of the favorites
     * query entirely.
     */
    @GET(FAVORITES_BASE)
    fun favoritesAll(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("cityId") cityId: Int?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<NWDataResponse<List<NWFavoritePlace>>>

    /**
     * Adding posts to the bare favorites path; deleting, below, names the id as a path segment
     * under DELETE.
     */
    @POST(FAVORITES_BASE)
    fun favoritesAdd(@Body request: FavoritesAddRequest): Completable

    @DELETE("$FAVORITES_BASE/{id}")
    fun favoritesDelete(@Path("id") id: String): Completable

    // endregion

    // region promocodes and reservations

    @GET("$PROMOCODE_BASE/{promocode}/campaigns")
    fun getCampaignsByPromocode(
        @Path("promocode") promocode: String,
        @Query("placeId") placeId: String?,
        @Query("orderId") orderId: String?
    ): Single<NWDataResponse<NWPromocodeCampaignsListData>>

    /**
     * The promocode itself is the path segment in both lookup and activation, percent-encoded like
     * any path value; placeId and orderId in the lookup above are omitted when null.
     */
    @POST("$PROMOCODE_BASE/{promocode}/activate")
    fun activatePromocodeCampaign(
        @Path("promocode") promocode: String,
        @Body request: ActivatePromocodeCampaignRequest
    ): Single<NWDataResponse<NWActivateCampaignResultData>>

    /**
     * getActivatedCampaigns takes no arguments and returns the same list type as the promocode
     * lookup.
     */
    @GET("$PROMOCODE_BASE/activated")
    fun getActivatedCampaigns(): Single<NWDataResponse<NWPromocodeCampaignsListData>>

    /**
     * Reservations page by limit then offset, in that parameter order, with no user or city
     * argument.
     */
    @GET("$API_VERSION_V4/reservations")
    fun getReservations(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<NWDataResponse<List<NWReservation>>>

    /**
     * Cancelling is a POST to a per-reservation path with no body, so only the status tells the
     * caller whether it worked.
     */
    @POST("$API_VERSION_V4/reservations/{id}/cancel")
    fun cancelReservation(@Path("id") reservationId: String): Completable

    // endregion
}
