/*
 * Loads a shared split order with its participants and turns each snapshot into screen data,
 * follow-up effects or error states. `loadOrder` fetches once, `observeOrder` polls, and
 * `toggleItemSelection` binds or unbinds one item. All three pair the order with a user fetch into
 * `OrderAndUsersData`, and the two Rx methods pass it to `buildEffects`, which calls
 * `buildOrderData`. `requestCheckIn` and `deleteOrder` end the split, routing to payment or
 * ordering or returning an error dialog as the left side of an `Either`. The remaining methods
 * forward analytics events and start, complete, fail or cancel duration-tracked events, some from
 * inside the error paths.
 */
package com.redmadrobot.evnovel.splitorder

import android.graphics.Color
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.extensions.isConnectionError
import com.redmadrobot.evnovel.extensions.flatMapResult
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.extensions.retryWhenOrError
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.extensions.wrapInList
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.splitorder.SplitOrderEffect
import com.redmadrobot.plazius.splitorder.SplitOrderState
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.split_order.SelectionType
import com.redmadrobot.evnovel.model.app.split_order.SlitOrderListItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrder
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderAvatarInfo
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderData
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderInviteItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderParticipantListItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderProcessDialogType
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderUserChosenItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderUserChosenOverallItem
import com.redmadrobot.evnovel.model.app.split_order.SplitUserInfo
import com.redmadrobot.evnovel.model.app.split_order.calcPrice
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.OrderAndUsersData
import com.redmadrobot.evnovel.i.split.OrderUpdating
import com.redmadrobot.evnovel.i.split.Payment
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.i.split.SplitSource
import com.redmadrobot.evnovel.i.split.SubOrderParams
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.repository2.OrderPaymentApi
import com.redmadrobot.evnovel.repository2.SplitOrderApi
import com.redmadrobot.evnovel.repository2.UserApi
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.isNetworkException
import ru.evnovel.guestapp.utils.processError
import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state of its own apart from the lazily parsed colour palette; the repository
 * and feature toggles are consulted on each build.
 */
class SplitOrderUseCase(
    private val repository: SplitOrderApi,
    private val orderRepository: OrderPaymentApi,
    private val appConfigManager: FeatureToggles,
    private val profileRepository: UserApi,
    private val analytics: AnalyticsTracker,
    private val resourceManager: ResourceProvider,
    private val eventDurationTracker: EventDurationTracker,
    private val crashReporter: CrashReporter
) : BaseViewModel() {

    /**
     * Parsed once on first access, from the first `pickColor` call; an entry that
     * `Color.parseColor` cannot read makes that access throw `IllegalArgumentException`.
     */
    private val availableIntColors by lazy {
        resourceManager.getStringArray(AppResources.array.colors_split_order).map { Color.parseColor(it) }
    }

    /**
     * Fetches the order by its code, then the users listed in it, and emits `OrderDataUpdate` on
     * success; the `onError` handler turns a failure into a state through `mapServerError`.
     */
    fun loadOrder(params: SplitOrderParams): Single<SplitOrderState> {
        return repository.fetchSplitOrderByCode(params.orderId)
            .flatMap { splitOrder ->
                repository.fetchSplitUsers(params.orderId, splitOrder.users)
                    .map { users -> OrderAndUsersData(splitOrder, users) }
            }
            .flatMapResult(
                onSuccess = { data -> SplitOrderState.OrderDataUpdate(data).toSingle() },
                onError = { mapServerError(it) }
            )
    }

    /**
     * Each success completes the source, so `repeatWhen` resubscribes after 3 seconds and sends a
     * fresh `createSplitOrder` request. Every emitted order triggers its own user fetch, and each
     * pair becomes an effect list. Failures go to `retryWhenOrError` first, and the `onError`
     * handler maps what is left into a single error effect.
     */
    fun observeOrder(params: SplitOrderParams): Observable<List<SplitOrderEffect>> {
        // polls the order, repeating after a delay and retrying on errors
        return repository.createSplitOrder(params.orderId)
            .toObservable()
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { it.retryWhenOrError() }
            .flatMap { splitOrder ->
                repository.fetchSplitUsers(params.orderId, splitOrder.users)
                    .map { users -> OrderAndUsersData(splitOrder, users) }
                    .toObservable()
            }
            .mapResult(
                onSuccess = { data -> buildEffects(data, params) },
                onError = { listOf(mapErrorState(it, params.organizationCheckInInfo.id)) }
            )
    }

    /**
     * Picks the server call from the item's current owner: the current user's item is unbound and
     * an unowned item is bound. An item held by another participant returns an empty `Maybe` with
     * no request.
     */
    fun toggleItemSelection(orderItem: SlitOrderListItem, params: SplitOrderParams): Maybe<List<SplitOrderEffect>> {
        val updateItemRequest = when (orderItem.selectionType) {
            SelectionType.CURRENT_USER -> unbindItem(orderItem.itemId, params.orderId)
            SelectionType.NONE -> bindItem(orderItem.itemId, params.orderId)
            SelectionType.PARTICIPANT -> return Maybe.empty()
        }

        // The 2-second timeout covers the whole bind or unbind chain, and the result is delayed by
        // 1 second. The trip through `Observable` lets the shared `retryWhenOrError` helper apply,
        // and `firstOrError` returns to a single result.
        return updateItemRequest
            .timeout(2, TimeUnit.SECONDS)
            .delay(1, TimeUnit.SECONDS)
            .toObservable()
            .retryWhen { it.retryWhenOrError() }
            .firstOrError()
            .mapResult(
                onSuccess = { data -> buildEffects(data, params) },
                onError = { listOf(mapErrorState(it, params.organizationCheckInInfo.id)) }
            )
            .toMaybe()
    }

    /**
     * Always emits `ShowData` first and adds at most one follow-up effect. A non-null `subOrderId`
     * is checked before the status. For example, `subOrderId` "42" with status `PAID` yields
     * `ShowData` plus `SwitchToSubOrderWaitingScreen`, not the `Canceled` dialog.
     */
    fun buildEffects(data: OrderAndUsersData, params: SplitOrderParams): List<SplitOrderEffect> {
        val orderData = buildOrderData(data.order, data.users, params.organizationCheckInInfo)

        val nextEffect = when {
            orderData.subOrderId != null -> {
                SplitOrderEffect.SwitchToSubOrderWaitingScreen(
                    SubOrderParams(
                        orderId = params.orderId,
                        subOrderId = orderData.subOrderId,
                        checkInType = params.checkInType,
                        splitReturnParams = params.splitReturnParams,
                        organizationCheckInInfo = params.organizationCheckInInfo
                    )
                )
            }
            // Either a paid or a closed split shows the same `Canceled` process dialog.
            orderData.splitStatus == OrderStatus.PAID || orderData.splitStatus == OrderStatus.CLOSED -> {
                SplitOrderEffect.ShowProcessDialog(SplitOrderProcessDialogType.Canceled)
            }
            else -> null
        }

        // `listOfNotNull` drops the null follow-up, so the list holds one or two effects.
        return listOfNotNull(
            SplitOrderEffect.ShowData(orderData),
            nextEffect
        )
    }

    /**
     * Requests a link only when the organization supports split invites and the feature toggle is
     * on; otherwise it completes empty.
     */
    fun loadInviteLink(params: SplitOrderParams): Maybe<ShareLink.SplitOrderInviteLink> {
        val canInvite = params.organizationCheckInInfo.isSplitInviteSupported() && appConfigManager.isInviteToSplitEnabled()
        if (canInvite) {
            // A failure marks the `InviteFriendToSplit` duration event as failed and is still
            // passed downstream.
            return repository.createInviteLink(params.orderId)
                .doOnError { reportUnknownError(it, params.organizationCheckInInfo.id) }
                .toMaybe()
        }
        return Maybe.empty()
    }

    /**
     * Branch order matters: an error matching both `isConnectionError` and `isNetworkException`
     * gets the blocking dialog, not `Dismiss`.
     */
    private fun mapServerError(e: Throwable): Single<SplitOrderState> {
        Timber.tag("SplitOrderUseCase").e(e, "Order split error")
        return when {
            isConnectionError(e) -> {
                // Only `XException` supplies its own message; any other throwable, or a null
                // result, falls back to the `unknown_error` string.
                val message = (e as? XException)?.getErrorMessage(
                    resourceManager,
                    crashReporter,
                    "SplitOrderUseCase",
                    AppResources.string.unknown_error
                ) ?: resourceManager.getString(AppResources.string.unknown_error)
                SplitOrderState.ShowBlockProcessDialog(message).toSingle()
            }
            e.isNetworkException() -> SplitOrderState.Dismiss.toSingle()
            else -> SplitOrderState.Cancel.toSingle()
        }
    }

    /**
     * When `shouldRemoveSelectedItems` is true, the user leaves the split first. If that call
     * fails, navigation is skipped and the error becomes a left `DialogEffect` through `mapError`.
     * `hasOtherParticipants` is passed on as the flag that skips navigation.
     */
    fun requestCheckIn(
        params: SplitOrderParams,
        hasOtherParticipants: Boolean,
        shouldRemoveSelectedItems: Boolean
    ): Single<Either<DialogEffect, RouterEffect>> {
        val serverRequest = if (shouldRemoveSelectedItems) {
            repository.leaveSplitOrder(params.orderId)
        } else Completable.complete()

        // `buildRequest` runs when this line is evaluated, before the leave request is subscribed,
        // so its tracking side effect happens even if leaving later fails.
        return serverRequest.andThen(buildRequest(params, hasOtherParticipants))
            .mapResult(
                onSuccess = { it.right() },
                onError = { mapError(it).left() }
            )
    }

    /**
     * Returns `Idle` when navigation is skipped, without touching tracking. Otherwise it cancels
     * the empty-order duration event and routes on the type of `splitReturnParams`.
     */
    private fun buildRequest(
        params: SplitOrderParams,
        shouldSkipFurtherNavigation: Boolean
    ): Single<RouterEffect> {
        if (shouldSkipFurtherNavigation) return RouterEffect.Idle.toSingle()
        stopTracking()

        return when (val splitParams = params.splitReturnParams) {
            is Payment -> {
                // The payment route first fetches check-in elements for a `Table` built from the
                // order id, then carries them in `CheckParams`.
                orderRepository.getCheckInElements(Table(params.orderId))
                    .map { checkInElements ->
                        RouterEffect.SwitchToPaymentScreen(
                            CheckParams(
                                isFromCheckIn = splitParams.isFromCheckIn,
                                shouldOpenMainAfter = splitParams.shouldOpenMainAfter,
                                orderType = splitParams.orderType,
                                checkInType = splitParams.checkInType,
                                organizationId = params.organizationCheckInInfo.id,
                                checkInData = Table(params.orderId),
                                orderElements = checkInElements
                            )
                        )
                    }
            }
            is OrderUpdating -> {
                // The ordering route needs no request. It takes the visit id from
                // `SplitOrderParams` and the order id, splash flag and organization from the
                // `OrderUpdating` params.
                RouterEffect.SwitchToOrderingScreen(
                    params = OrderUpdatingParams(
                        splitParams.orderId,
                        params.visitId,
                        splitParams.isFromSplash,
                        false,
                        splitParams.organizationCheckInInfo
                    )
                ).toSingle()
            }
        }
    }

    /**
     * Logs the error, then lets `processError` choose among three handlers. The first maps known
     * exception types: a closed order shows the message and exits, a timeout shows the fixed split
     * timeout text, and a completed split shows the `Canceled` dialog. The second shows the
     * no-connection text, and the third shows the generic message.
     */
    fun mapError(error: Throwable): DialogEffect {
        Timber.tag("SplitOrderUseCase").e(error)
        // Computed up front, so the message is resolved even when the chosen branch uses a fixed
        // string instead.
        val errorResId = error.getErrorMessage(resourceManager, crashReporter, "SplitOrderUseCase")
        return error.processError(
            { exception ->
                when (exception) {
                    is XException.OrderException.OrderIsClosedException -> DialogEffect.ShowErrorDialogAndExit(errorResId)
                    is XException.TimeOutException -> DialogEffect.ShowErrorDialog(
                        resourceManager.getString(AppResources.string.split_order_timeout_text)
                    )
                    is XException.OrderException.SplitOrderCompletedException -> DialogEffect.ShowProcessDialog(
                        SplitOrderProcessDialogType.Canceled
                    )
                    else -> DialogEffect.ShowErrorDialog(errorResId)
                }
            },
            { DialogEffect.ShowErrorDialog(resourceManager.getString(AppResources.string.error_server_no_connection_text)) },
            { DialogEffect.ShowErrorDialog(errorResId) }
        )
    }

    /**
     * Binding calls `fetchSplitOrder` with the item and order ids, then reloads the users of the
     * returned order. The result has the same shape as `loadOrder`.
     */
    private fun bindItem(itemId: Long, orderId: String): Single<OrderAndUsersData> {
        return repository.fetchSplitOrder(itemId, orderId)
            .flatMap { splitOrder ->
                repository.fetchSplitUsers(orderId, splitOrder.users)
                    .map { users -> OrderAndUsersData(splitOrder, users) }
            }
    }

    /**
     * Unbinding calls `updateSplitOrder` and then reloads users exactly like `bindItem`; only the
     * first request differs.
     */
    private fun unbindItem(itemId: Long, orderId: String): Single<OrderAndUsersData> {
        return repository.updateSplitOrder(itemId, orderId)
            .flatMap { splitOrder ->
                repository.fetchSplitUsers(orderId, splitOrder.users)
                    .map { users -> OrderAndUsersData(splitOrder, users) }
            }
    }

    /**
     * On success, returns `SubOrderParams` with a null sub-order id. On failure, it marks the
     * `SubOrderToCheque` duration event as failed before mapping the error to a dialog.
     */
    fun deleteOrder(params: SplitOrderParams): Single<Either<DialogEffect, SubOrderParams>> =
        repository.deleteSplitOrder(params.orderId).toSingle(
            { SubOrderParams(params.orderId, null, params.checkInType, params.splitReturnParams, params.organizationCheckInInfo).right() },
            {
                reportServerError(it, params.organizationCheckInInfo.id)
                mapError(it).left()
            }
        )

    /**
     * Combines order items and users into one screen model. Per-user dish counts, avatar colours
     * and participant rows come from the full item list. The totals cover only the current user's
     * unpaid items.
     */
    private fun buildOrderData(
        order: SplitOrder,
        list: List<SplitUserInfo>,
        organizationCheckInInfo: OrganizationCheckInInfo
    ): SplitOrderData {
        val currencyInfo = organizationCheckInInfo.currency
        // Precondition: the user list must contain a current user; `first` throws
        // `NoSuchElementException` otherwise.
        val currentUser = list.first { it.isCurrentUser }

        val participants = list.filter { !it.isCurrentUser }
        // Counts items per assigned user and skips unassigned ones. For example, items assigned to
        // a, a and b give `{a=2, b=1}`.
        val itemsCountMap = buildMap<String, Int> {
            order.items.forEach {
                it.userId?.let { id ->
                    this[id] = (this[id] ?: 0) + 1
                }
            }
        }

        // If two users share an id, `associateBy` keeps the later one. Each colour comes from the
        // position of that user in the list.
        val avatarsInfoMap = list.associateBy(SplitUserInfo::id).mapValues {
            SplitOrderAvatarInfo(
                backgroundColorInt = pickColor(list.indexOf(it.value)),
                avatarUrl = it.value.imageUrl,
                selectedDishes = itemsCountMap[it.value.id] ?: 0,
                participantId = it.value.id
            )
        }

        // A participant row is disabled as soon as any item assigned to that participant is paid.
        val participantsItemList = participants.map { participant ->
            val hasPaidItems = order.items.any { it.isPaid && it.userId == participant.id }
            SplitOrderParticipantItem(
                titleInfo = getTitleInfo(participant),
                avatarInfo = avatarsInfoMap[participant.id] ?: SplitOrderAvatarInfo.default,
                isEnabled = !hasPaidItems
            )
        }

        val listOrderItems = buildListItems(order.items, avatarsInfoMap, currentUser, currencyInfo)

        val items = order.items
        // Only the current user's unpaid items feed the chosen list, the total and the item count.
        val currentUserItems = items.filter { it.userId == currentUser.id && !it.isPaid }
        val subOrderId = order.subOrderId

        val currentUserSplitOrderChosenItems =
            currentUserItems.map { SplitOrderUserChosenItem(it.id, it.name, it.price.toInt(), currencyInfo, it.modifiers) }
        val participantTotal = currentUserItems.sumOf { it.calcPrice() }
        val currentUserSplitOrderChosenOverallItem =
            SplitOrderUserChosenOverallItem(participantTotal, currencyInfo)

        return SplitOrderData(
            subOrderId = subOrderId,
            organizationIconUrl = null,
            currentUser = avatarsInfoMap[currentUser.id] ?: SplitOrderAvatarInfo.default,
            overallSum = participantTotal,
            currencyInfo = currencyInfo,
            participants = addInviteItem(participantsItemList, organizationCheckInInfo.isSplitInviteSupported()),
            ordersItems = listOrderItems,
            userChosenItems = currentUserSplitOrderChosenItems,
            overallItem = currentUserSplitOrderChosenOverallItem,
            splitStatus = order.status,
            currentUserItemsCount = currentUserItems.size
        )
    }

    /**
     * Reads the stored invite link every time, but prepends the invite row only when the toggle is
     * on and the organization supports invites. The row's first argument is true when there are no
     * other participants.
     */
    private fun addInviteItem(
        list: List<SplitOrderParticipantListItem>,
        inviteSupported: Boolean
    ): List<SplitOrderParticipantListItem> {
        val link = repository.getInviteLink()
        return if (appConfigManager.isInviteToSplitEnabled() && inviteSupported) {
            SplitOrderInviteItem(list.isEmpty(), link).wrapInList() + list
        } else {
            list
        }
    }

    /**
     * Uses the participant's name when present and falls back to the phone.
     */
    fun getTitleInfo(participant: SplitUserInfo): SplitOrderParticipantItem.TitleInfo =
        participant.name?.let { SplitOrderParticipantItem.TitleInfo.Name(it) }
            ?: SplitOrderParticipantItem.TitleInfo.Phone(participant.phone)

    /**
     * Produces one row per order item in the original order. Whether an item is binding is asked
     * of the repository per item id.
     */
    private fun buildListItems(
        list: List<SplitOrderItem>,
        avatarsInfoMap: Map<String, SplitOrderAvatarInfo>,
        currentUser: SplitUserInfo,
        currencyInfo: CurrencyInfo
    ): List<SlitOrderListItem> {
        return list.map {
            // `isMine` is read from `isPaid`, so an item is clickable only when it is unpaid and
            // not held by another participant.
            val isMine = it.isPaid
            val selectionType = getSelectionType(it.userId, currentUser.id)
            // Unassigned items get a null avatar. Assigned ones reuse the user's avatar with
            // `selectedDishes` reset to 0, so item rows show no count.
            SlitOrderListItem(
                itemId = it.id,
                orderItemName = it.name,
                orderItemSum = it.price.toInt(),
                currencyInfo = currencyInfo,
                modifiers = it.modifiers,
                isEnabled = !it.isPaid,
                isPayed = it.isPaid,
                isBinding = repository.isSplitOrderActive(it.id),
                isClickable = !isMine && selectionType != SelectionType.PARTICIPANT,
                selectionType = selectionType,
                avatarInfo = avatarsInfoMap[it.userId]?.copy(selectedDishes = 0)
            )
        }
    }

    /**
     * A null owner means `NONE`, the current user's id means `CURRENT_USER`, and any other id
     * means `PARTICIPANT`.
     */
    fun getSelectionType(userId: String?, currentUserId: String): SelectionType = when {
        userId == null -> SelectionType.NONE
        userId == currentUserId -> SelectionType.CURRENT_USER
        else -> SelectionType.PARTICIPANT
    }

    /**
     * Used by the polling and toggle streams. A completed split shows the `Canceled` dialog, a
     * connection-type case shows the no-connection text, and other cases hide the screen. The
     * fourth handler fails the table check-in and empty-order duration events.
     */
    fun mapErrorState(e: Throwable, organizationId: String): SplitOrderEffect {
        Timber.tag("SplitOrderUseCase").e(e)
        return e.processError(
            { exception ->
                when (exception) {
                    is XException.OrderException.SplitOrderCompletedException -> SplitOrderEffect.ShowProcessDialog(
                        SplitOrderProcessDialogType.Canceled
                    )
                    else -> SplitOrderEffect.Hide
                }
            },
            { SplitOrderEffect.ShowErrorDialog(resourceManager.getString(AppResources.string.error_server_no_connection_text)) },
            { SplitOrderEffect.Hide },
            { it.reportOrderError(organizationId) }
        )
    }

    /**
     * Delegates straight to the profile repository.
     */
    fun getCurrentUser(): Single<UserInfo> {
        return profileRepository.getUserInfo()
    }

    /**
     * Wraps around the palette; with 5 colours, index 7 picks colour 2. An empty palette makes the
     * modulo throw `ArithmeticException`.
     */
    fun pickColor(order: Int): Int {
        return availableIntColors[order % availableIntColors.size]
    }

    /**
     * Each log method forwards one analytics event built from the organization and order ids.
     */
    fun logInviteFriendClick(organizationId: String, organizationName: String, orderId: String) {
        analytics.trackEvent(Events.splitOrderInviteFriendClickEvent(organizationId, organizationName, orderId))
    }

    fun logCloseConfirmTap(organizationId: String, organizationName: String, orderId: String) {
        analytics.trackEvent(Events.splitOrderCloseConfirmTapEvent(organizationId, organizationName, orderId))
    }

    /**
     * Also records which `SplitSource` opened the selection.
     */
    fun logSelectionOpen(organizationId: String, organizationName: String, orderId: String, splitSource: SplitSource) {
        analytics.trackEvent(Events.splitOrderSelectionOpenEvent(organizationId, organizationName, orderId, splitSource))
    }

    fun logYouChoseButtonClick(organizationId: String, organizationName: String, orderId: String) {
        analytics.trackEvent(Events.splitOrderYouChoseButtonClickEvent(organizationId, organizationName, orderId))
    }

    fun logExpandedPanelShown(organizationId: String, organizationName: String, orderId: String) {
        analytics.trackEvent(Events.splitOrderExpandedPanelShownEvent(organizationId, organizationName, orderId))
    }

    /**
     * Starts the `SubOrderToCheque` duration event; `deleteOrder` marks it failed on errors.
     */
    fun trackSubOrderToCheque() {
        eventDurationTracker.startEvent(DurationEvent.SubOrderToChequeEvent())
    }

    /**
     * Starts the `InviteFriendToSplit` duration event; an invite link error marks it failed, and
     * `trackOrderLeave` completes it.
     */
    fun trackInviteFriendToSplit() {
        eventDurationTracker.startEvent(DurationEvent.InviteFriendToSplitEvent())
    }

    /**
     * Marks both the table check-in and the empty-order duration events as failed for the
     * organization.
     */
    private fun Throwable.reportOrderError(organizationId: String) {
        eventDurationTracker.failTableCheckInEvent(this, organizationId)
        eventDurationTracker.failEmptyOrderToOrderEvent(this, organizationId)
    }

    private fun reportUnknownError(throwable: Throwable, organizationId: String) {
        eventDurationTracker.failInviteFriendToSplitEvent(throwable, organizationId)
    }

    private fun reportServerError(throwable: Throwable, organizationId: String) {
        eventDurationTracker.failSubOrderToChequeEvent(throwable, organizationId)
    }

    /**
     * Completes the table check-in and cheque-code-to-split duration events for the organization.
     */
    fun startOrderTracking(organizationId: String) {
        eventDurationTracker.completeTableCheckInEvent(organizationId)
        eventDurationTracker.completeChequeCodeToSplitEvent(organizationId)
    }

    /**
     * An empty list starts the empty-order event only if the empty state was not already shown.
     * Any non-empty list completes it. An empty list after the empty state was shown does nothing.
     */
    fun trackEmptyOrder(organizationId: String, orderItems: List<SlitOrderListItem>, isEmptyOrderShown: () -> Boolean) {
        when {
            !isEmptyOrderShown() && orderItems.isEmpty() -> {
                eventDurationTracker.startEvent(DurationEvent.EmptyOrderToOrderEvent())
            }
            orderItems.isNotEmpty() -> {
                eventDurationTracker.completeEmptyOrderToOrderEvent(organizationId)
            }
        }
    }

    /**
     * Cancels the empty-order event so it is not completed or failed after the user leaves the
     * split screen.
     */
    private fun stopTracking() {
        eventDurationTracker.cancelEmptyOrderToOrderEvent()
    }

    /**
     * Completes the invite-friend duration event for the organization.
     */
    fun trackOrderLeave(organizationId: String) {
        eventDurationTracker.completeInviteFriendToSplitEvent(organizationId)
    }
}
