/*
 * Talks to the split-order backend for the signed-in user: starting, joining and leaving a split
 * order, binding or unbinding single items, and loading participants and invite links. Every call
 * goes through the base repository's authenticated request helpers, whose lambda receives the user
 * id used in each request body or path. The repository also keeps per-order state in memory: the
 * last invite link, the last participant list and the ids of items whose bind or unbind is still
 * running. Calling fetchSplitOrderByCode clears that state, so it should come first when a new
 * order is opened.
 */
package com.redmadrobot.plazius.completeorder

import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.split_order.SplitOrder
import com.redmadrobot.evnovel.model.app.split_order.SplitUserInfo
import com.redmadrobot.evnovel.model.converter.split_order.SplitInviteLinkConverter
import com.redmadrobot.evnovel.model.converter.split_order.SplitOrderConverter
import com.redmadrobot.evnovel.model.converter.split_order.SplitUserInfoConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.request.split_order.SplitOrderRequest
import com.redmadrobot.plazius.network.request.split_order.SplitOrderSubOrderRequest
import com.redmadrobot.plazius.network.request.split_order.SwitchSplitOrderItemRequest
import com.redmadrobot.evnovel.extensions.applyHttpErrorCodeHandlerWithException
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.evnovel.response.getResponseData
import com.redmadrobot.evnovel.repository2.SplitOrderApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException
import java.util.concurrent.ConcurrentSkipListSet
import timber.log.Timber

/**
 * Each network call takes a fresh client from the holder through provide(), so no client instance
 * is kept between calls.
 */
class SplitOrderRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), SplitOrderApi {

    /**
     * Marked volatile so a link written in a network success callback is visible to any thread
     * calling getInviteLink.
     */
    @Volatile
    private var inviteLink: ShareLink.SplitOrderInviteLink? = null
    // Ids of items whose bind/unbind request has not finished yet
    private val pendingItemIds: ConcurrentSkipListSet<Long> = ConcurrentSkipListSet()

    /**
     * Kept together with participants as a one-entry cache for the last successful participant
     * request.
     */
    private var participantIds: List<String> = emptyList()
    private var participants: List<SplitUserInfo> = emptyList()

    /**
     * Resets every cached value before starting, so links, participants and pending items from a
     * previous order are not reused.
     */
    override fun fetchSplitOrderByCode(orderId: String): Single<SplitOrder> {
        inviteLink = null
        participantIds = emptyList()
        participants = emptyList()
        pendingItemIds.clear()
        return makeAuthRequestSingle { userId ->
            api.provide()
                .startSplitOrder(
                    SplitOrderRequest(
                        userId,
                        orderId
                    )
                )
                .getResponseData()
                .map(SplitOrderConverter::fromNetwork)
        }
    }

    override fun createSplitOrder(orderId: String): Single<SplitOrder> {
        // Passes 403 and SplitOrderCompletedException to the error handler before the response
        // data is read, the same pairing the participant and item calls use.
        return makeAuthRequestSingle { userId ->
            api.provide()
                .getSplitOrderStatus(userId,orderId)
                .applyHttpErrorCodeHandlerWithException(
                    403,
                    XException.OrderException.SplitOrderCompletedException()
                )
                .getResponseData()
                .map(SplitOrderConverter::fromNetwork)
        }
    }

    override fun fetchSplitUsers(orderId: String, usersIdsList: List<String>): Single<List<SplitUserInfo>> {
        // The comparison uses list equality, which depends on order: a cache for ["a","b"] does
        // not match ["b","a"], so that request goes to the network. Before any successful fetch, a
        // call with an empty id list matches the initial empty cache and returns an empty list
        // without a request.
        val needUpdate = participantIds != usersIdsList
        return if (!needUpdate) {
            Single.just(participants)
        } else {
            makeAuthRequestSingle { userId ->
                api.provide()
                    .getSplitOrderParticipants(
                        userId,
                        orderId,
                        usersIdsList
                    )
                    .applyHttpErrorCodeHandlerWithException(
                        403,
                        XException.OrderException.SplitOrderCompletedException()
                    )
                    .getResponseData()
                    .map { result ->
                        result.map {
                            // The converter also receives the current user's id, so each
                            // participant is built with knowledge of who is asking.
                            SplitUserInfoConverter.fromNetwork(it, userId)
                        }
                    }.doOnSuccess {
                        // The cache is updated only on success, so a failed request leaves the
                        // previous ids and participants in place.
                        participantIds = usersIdsList
                        participants = it
                    }
            }
        }
    }

    override fun leaveSplitOrder(orderId: String): Completable {
        return makeAuthRequestCompletable { userId ->
            api.provide()
                .leaveSplitOrder(
                    SplitOrderRequest(
                        userId,
                        orderId
                    )
                )
        }
    }

    /**
     * Binds the item to the current user and returns the updated order. The item id stays in
     * pendingItemIds from the moment the request is built until it succeeds or fails, because
     * doOnEvent runs on both outcomes.
     */
    override fun fetchSplitOrder(itemId: Long, orderId: String): Single<SplitOrder> {
        return makeAuthRequestSingle { userId ->
            pendingItemIds.add(itemId)
            api.provide()
                .bindOrderItemWithUser(
                    SwitchSplitOrderItemRequest(
                        userId,
                        orderId,
                        itemId
                    )
                )
                .applyHttpErrorCodeHandlerWithException(
                    403,
                    XException.OrderException.SplitOrderCompletedException()
                )
                .getResponseData()
                .map(SplitOrderConverter::fromNetwork)
                .doOnError {
                    Timber.tag("SplitOrderDataRepository").e(it, "error occurred on mapAndNotifySource")
                }
                .doOnEvent { _, _ ->
                    pendingItemIds.remove(itemId)
                }
        }
    }

    /**
     * Mirrors fetchSplitOrder, but unbinds the item from the current user and keeps the same
     * pending-id bookkeeping.
     */
    override fun updateSplitOrder(itemId: Long, orderId: String): Single<SplitOrder> {
        return makeAuthRequestSingle { userId ->
            pendingItemIds.add(itemId)
            api.provide()
                .unbindOrderItemWithUser(
                    SwitchSplitOrderItemRequest(
                        userId,
                        orderId,
                        itemId
                    )
                )
                .applyHttpErrorCodeHandlerWithException(
                    403,
                    XException.OrderException.SplitOrderCompletedException()
                )
                .getResponseData()
                .map(SplitOrderConverter::fromNetwork)
                .doOnError {
                    Timber.tag("SplitOrderDataRepository").e(it, "error occurred on mapAndNotifySource")
                }
                .doOnEvent { _, _ ->
                    pendingItemIds.remove(itemId)
                }
        }
    }

    override fun deleteSplitOrder(orderId: String): Completable {
        return makeAuthRequestCompletable { userId ->
             api.provide()
                .subOrderSplitOrder(SplitOrderSubOrderRequest(userId, orderId))
        }
    }

    /**
     * Returns true only while a bind or unbind request for this item is in progress.
     */
    override fun isSplitOrderActive(itemId: Long): Boolean {
        return itemId in pendingItemIds
    }

    override fun createInviteLink(orderId: String): Single<ShareLink.SplitOrderInviteLink> {
        return makeAuthRequestSingle { guid ->
            api.provide()
                .getSplitInviteLink(guid, orderId)
                .getResponseData()
                .map(SplitInviteLinkConverter::fromNetwork)
                .doOnSuccess {
                    // Stores the link so getInviteLink can return it without another request until
                    // the next fetchSplitOrderByCode clears it.
                    inviteLink = it
                }
        }
    }

    /**
     * Returns null if no invite link has been created since the last reset.
     */
    override fun getInviteLink(): ShareLink.SplitOrderInviteLink? = inviteLink

    companion object
}
