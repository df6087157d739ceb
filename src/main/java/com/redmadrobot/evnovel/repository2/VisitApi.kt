/*
 * Visit handling: creating a visit for an organization and table number, and reading the current
 * order alone or paired with a message string. It also reads an active visit that may be null, and
 * closes the visit.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.CreateVisitData
import com.redmadrobot.evnovel.model.app.Order
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import io.reactivex.Completable
import io.reactivex.Single

interface VisitApi {
    fun createVisit(orgId: String, number: TableNumber): Single<CreateVisitData>

    fun getCurrentOrder(): Single<Order>

    fun getOrderWithMessage(): Single<Pair<Order, String>>

    fun getActiveVisit(): Single<ActiveVisit?>

    fun closeVisit(): Completable
}
