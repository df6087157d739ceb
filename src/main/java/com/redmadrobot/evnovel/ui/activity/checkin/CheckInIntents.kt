/*
 * Builds the Intent that opens check-in, or an order screen, for an organization.
 * createCheckInIntent picks a check-in type: the explicit argument if one is given, otherwise the
 * organization's main type. For a table check-in launched from splash, it can skip check-in and go
 * to the order updating or order waiting screen instead. The place helpers turn a Place or
 * ShortPlace into OrganizationCheckInInfo, mapping place tags to feature codes. They then always
 * open CheckInActivity with the organization's main type and no splash, table or visit data.
 */
package com.redmadrobot.evnovel.ui.activity.checkin

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.extensions.defaultCurrency
import com.redmadrobot.evnovel.extensions.isDefined
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.presentation.Router
import com.redmadrobot.plazius.ui.activity.checkin.CheckInActivity

/**
 * Resolves the type as checkInType ?: organization.mainCheckInType. For example, checkInType =
 * null with a main type of CHEQUE_CODE opens CheckInActivity in cheque code mode. The last
 * CheckInParams argument is checkInType.isDefined(), which is computed from the explicit argument,
 * not the resolved type.
 */
fun createCheckInIntent(
        context: Context,
        organization: OrganizationCheckInInfo,
        fromSpash: Boolean = false,
        tableNumber: TableNumber? = null,
        activeVisit: ActiveVisit? = null,
        checkInType: CheckInType? = null
): Intent = when (checkInType ?: organization.mainCheckInType) {
    CheckInType.RPK -> CheckInParams(organization, CheckInType.RPK, fromSpash, tableNumber, activeVisit, checkInType.isDefined()).run {
        CheckInActivity.createIntent(context, this)
    }
    // Coming from the splash screen with an active visit or a known table leads straight to the order screens
    CheckInType.TABLE -> when {
        // This branch is checked before the table-number branch, so a splash launch with both an
        // active visit and a table number goes to the order updating screen. Assigning flags
        // replaces whatever flags the Router intent carried with FLAG_ACTIVITY_CLEAR_TOP alone.
        fromSpash && activeVisit != null -> OrderUpdatingParams(
                orderId = activeVisit.order.id,
                visitId = activeVisit.id,
                isFromSplash = fromSpash,
                isSubOrder = activeVisit.order.isSubOrder,
                organizationCheckInInfo = organization)
            .run { Router.getOrderUpdatingScreenIntent(context, this) }
            .also { it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

        // Reached only from splash with no active visit. For example, fromSpash = true,
        // activeVisit = null and tableNumber = 12 open the order waiting screen. When fromSpash is
        // false, the else branch always opens CheckInActivity.
        fromSpash && tableNumber != null -> OrderWaitingParams(tableNumber, fromSpash,  organization)
                .run { Router.getOrderWaitingScreenIntent(context, this) }
                .also {it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

        else -> CheckInParams(organization, CheckInType.TABLE, fromSpash, tableNumber, activeVisit, checkInType.isDefined())
                .run { CheckInActivity.createIntent(context, this) }
    }
    CheckInType.CHEQUE_CODE -> CheckInParams(organization, CheckInType.CHEQUE_CODE, fromSpash, tableNumber, activeVisit, checkInType.isDefined()).run {
        CheckInActivity.createIntent(context, this)
    }
}

fun createPlaceCheckInIntent(context: Context, place: Place): Intent {
    return createIntentFromCheckInInfo(context, place.toCheckInInfo())
}

fun createShortPlaceCheckInIntent(context: Context, place: ShortPlace): Intent {
    return createIntentFromCheckInInfo(context, place.toCheckInInfo())
}

/**
 * Shared by both place variants: it always uses the organization's main type, is never from
 * splash, and passes no table number or active visit.
 */
private fun createIntentFromCheckInInfo(context: Context, organization: OrganizationCheckInInfo): Intent {
    val checkInType = organization.mainCheckInType
    val params = CheckInParams(organization, checkInType, false, null, null)
    return CheckInActivity.createIntent(context, params)
}

/**
 * A missing Evnovel id becomes an empty string and a missing currency falls back to
 * defaultCurrency.
 */
private fun Place.toCheckInInfo() = OrganizationCheckInInfo(
        id = idEvnovel ?: "",
        name = name,
        logoImageUrl = logoUrl?.let(::Url),
        currency = currency ?: defaultCurrency,
        supportedFeatures = tags
                .values
                .toList()
                .mapTagsToFeatureCodes()
)

/**
 * Mirrors Place.toCheckInInfo field for field. A null idEvnovel becomes an empty id, a null
 * currency becomes defaultCurrency, and the logo is wrapped in Url only when logoUrl is present.
 */
private fun ShortPlace.toCheckInInfo() = OrganizationCheckInInfo(
        id = idEvnovel ?: "",
        name = name,
        logoImageUrl = logoUrl?.let(::Url),
        currency = currency ?: defaultCurrency,
        supportedFeatures = tags
                .values
                .toList()
                .mapTagsToFeatureCodes()
)

// Tags with unknown ids are skipped
private fun List<PlaceTag>.mapTagsToFeatureCodes() = mapNotNull {
    // Maps each tag by its id to at most one feature code, keeping the order of tags.values. For
    // example, ids RESERVATION_SERVICE and CHECK_IN_RPK give [RESERVATION, RPK_CODE]. A repeated
    // tag id yields a repeated code, because nothing removes duplicates.
    when(it.id) {
        PlaceTag.RESERVATION_SERVICE -> OrganizationFeatureCode.RESERVATION
        PlaceTag.PREORDER_SERVICE -> OrganizationFeatureCode.PRE_ORDER
        PlaceTag.CHECK_IN_CHEQUE_CODE -> OrganizationFeatureCode.CHEQUE_CODE
        PlaceTag.CHECK_IN_TABLE_SERVICE -> OrganizationFeatureCode.CHECK_IN_TABLE
        PlaceTag.CHECK_IN_RPK -> OrganizationFeatureCode.RPK_CODE
        PlaceTag.CHECK_IN_RPK_WITH_BARCODE -> OrganizationFeatureCode.RPK_CODE_WITH_BARCODE
        PlaceTag.SPLIT_ORDER -> OrganizationFeatureCode.SPLIT_ORDER
        PlaceTag.INVITE_TO_SPLIT -> OrganizationFeatureCode.SPLIT_INVITE
        else -> null
    }
}
