/*
 * Builds the view data for a place's screen from a Place (or PlaceWithCity), with all text and
 * array lookups going through a ResourceProvider: one header and an ordered list of info-tab
 * blocks. produceInfoTabData calls one private builder per block in a fixed order, and
 * listOfNotNull drops the builders that return null, so the list order is the on-screen order. The
 * builders share no state. Each one reads its own slice of the Place: tags (by type or by numeric
 * id), contacts, working hours, state, or the network. Tag ids and types decide which services,
 * bubbles and labels appear.
 */
package ru.evnovel.guestapp.ui.producer

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.CollectionUtils.nullIfEmpty
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.ListUtils.normalize
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.evnovel.network.deserializer.TimeDeserializer
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.place.Contact
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceWithCity
import ru.evnovel.guestapp.model.place.WorkingHours
import ru.evnovel.guestapp.model.place.eq
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.hasCardPayment
import ru.evnovel.guestapp.model.tag.toCostRateInt
import ru.evnovel.guestapp.ui.model.ServiceType
import ru.evnovel.guestapp.ui.model.organization.ActiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.AddressBlock
import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.InstagramBubble
import ru.evnovel.guestapp.ui.model.organization.NetworkBlock
import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock
import ru.evnovel.guestapp.ui.model.organization.PhoneBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceActiveBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceAvailabilityData
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceInactiveBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData
import ru.evnovel.guestapp.ui.model.organization.RouteBubble
import ru.evnovel.guestapp.ui.model.organization.ServicesBlock
import ru.evnovel.guestapp.ui.model.organization.TextBlock
import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import ru.evnovel.guestapp.ui.model.organization.WebsiteBubble
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.guestapp.utils.getWorkingHoursInfo
import ru.evnovel.meyramgroup.R

@Suppress("TooManyFunctions")
object PlaceDataProducer {

    /**
     * Photos fall back to an empty list. Cost and availability may be null when the place has no
     * usable price tag or no special state.
     */
    fun produceHeaderData(place: Place, resourceManager: ResourceProvider): PlaceHeaderData {
        return PlaceHeaderData(
            title = place.name,
            photos = place.photos.orEmpty(),
            coverUrl = place.coverUrl,
            info = place.workingHours.getWorkingHoursInfo(resourceManager),
            cost = place.tags.values.getCostRate(resourceManager),
            availability = place.getPlaceAvailability(resourceManager),
            rating = place.rating
        )
    }

    /**
     * Only the title and the address, active-bubble and inactive-bubble blocks are always present,
     * because their builders never return null. The inactive-bubble block can therefore carry an
     * empty list.
     */
    fun produceInfoTabData(placeWithCity: PlaceWithCity, resourceManager: ResourceProvider): List<PlaceTabData> =
        listOfNotNull(
            TitleBlock(resourceManager.getString(R.string.place_tab_info_title)),
            placeWithCity.place.getServicesBlock(),
            placeWithCity.getAddressBlock(resourceManager),
            placeWithCity.place.getDescriptionBlock(resourceManager),
            placeWithCity.place.getOpenHoursBlock(resourceManager),
            placeWithCity.place.getActiveBubblesBlock(resourceManager),
            placeWithCity.place.getInactiveBubblesBlock(resourceManager),
            placeWithCity.place.getKitchenBlock(resourceManager),
            placeWithCity.place.getNetworkBlock()
        )

    /**
     * A null state, OPEN and DELETED all give no availability data. TEMPORARY_CLOSED gives a
     * gradient label with no background and no filter. CLOSED also sets a background colour and
     * applyFilter = true.
     */
    private fun Place.getPlaceAvailability(resourceManager: ResourceProvider): PlaceAvailabilityData? {
        var data: PlaceAvailabilityData? = null
        state?.let {
            data = when (it) {
                Place.State.OPEN -> null

                Place.State.TEMPORARY_CLOSED -> {
                    PlaceAvailabilityData(
                        changeLabel = resourceManager.getString(R.string.place_tab_state_temporary_closed),
                        labelGradient = R.drawable.place_availability_temp_closed_text_gradient,
                        backgroundColor = null,
                        applyFilter = false
                    )
                }

                Place.State.CLOSED -> {
                    PlaceAvailabilityData(
                        changeLabel = resourceManager.getString(R.string.place_tab_state_closed),
                        labelGradient = R.drawable.place_availability_closed_text_gradient,
                        backgroundColor = R.color.place_header_closed_background,
                        applyFilter = true
                    )
                }

                Place.State.DELETED -> null
            }.normalize()
        }
        return data
    }

    /**
     * Only the first PRICE-type tag is used; any later ones are ignored. If that tag yields no
     * integer rate, the header shows no cost span. The span is built in white.
     */
    private fun Collection<PlaceTag>.getCostRate(resourceManager: ResourceProvider): SpannableStringBuilder? {
        var builder: SpannableStringBuilder? = null
        val firstOrNull = firstOrNull { it.type == PlaceTag.Type.PRICE }
        if (firstOrNull != null) {
            val costRate = firstOrNull.toCostRateInt()
            if (costRate != null) {
                builder = costRate.getCostRateSpan(resourceManager, R.color.white)
            }
        }
        return builder
    }

    /**
     * Sorts the entries by dayOfWeek and merges each run of adjacent entries with equal hours (per
     * eq) into one row. Example: entries 0–4 share 10:00–22:00 and 5–6 are closed. That gives two
     * rows: short day names 0–4 paired with the formatted time, and 5–6 paired with the closed
     * label. A null or empty list yields no block.
     */
    private fun Place.getOpenHoursBlock(resourceManager: ResourceProvider): OpenHoursBlock? {
        workingHours?.sortedBy { x -> x.dayOfWeek }?.nullIfEmpty()?.let { times ->
            // Last entry of the run of days, starting at the given index, that share these hours
            fun WorkingHours.nextSameHoursIndex(index: Int): WorkingHours {
                // Called with the index after the receiver's own position, so the i - 1 below
                // never points before the receiver. A one-day run returns the receiver itself.
                var i = index
                // The i < 7 bound caps the scan at index 7, so a list longer than a week stops
                // merging there.
                while (this.eq(times.getOrNull(i)) && i < 7) {
                    i++
                }
                return times[i - 1]
            }

            val formattedTimes = times
                .mapIndexedNotNull { i, day ->
                    when {
                        // Entries that continue the previous entry's run produce no row of their
                        // own; the run's first entry already covers them.
                        day.eq(times.getOrNull(i - 1)) -> null
                        else -> {
                            val index = day.nextSameHoursIndex(i + 1)
                            val timeString = resourceManager.getFormattedTime(day)
                            when {
                                // Picks the row form. A multi-day run gets a "first - last" label.
                                // A single day gets just its short name. An entry with no
                                // formattable time gets no row, but it still starts a run, so the
                                // equal entries after it are dropped too.
                                index != day && timeString != null -> {
                                    // dayOfWeek is used directly as an index into short_week_days,
                                    // so it has to lie within that array's bounds.
                                    val weekDay = resourceManager.getStringArray(R.array.short_week_days)[day.dayOfWeek]
                                    val range = resourceManager.getStringArray(R.array.short_week_days)[index.dayOfWeek]
                                    "$weekDay - $range" to timeString
                                }

                                timeString != null -> {
                                    resourceManager.getStringArray(R.array.short_week_days)[day.dayOfWeek] to timeString
                                }

                                else -> null
                            }
                        }
                    }
                }

            // The today row matches the current day from DimenUtils.getCurrentDayOfWeek against
            // dayOfWeek. It is null if no entry matches or the matching entry has no formattable
            // time.
            val currentDayHours =
                times.firstOrNull { it.dayOfWeek == DimenUtils.getCurrentDayOfWeek() }?.let {
                    resourceManager.getFormattedTime(it)?.let { time -> resourceManager.getString(R.string.place_tab_block_open_hours_today) to time }
                }

            // The block is returned only when at least one row was formatted; todayInfo may still
            // be null.
            if (formattedTimes.isNotEmpty()) {
                return OpenHoursBlock(
                    todayInfo = currentDayHours,
                    allHoursInfo = formattedTimes
                )
            }
        }
        return null
    }

    private fun ResourceProvider.getFormattedTime(hours: WorkingHours): String? {
        // The checks run in a fixed order of precedence: allDay wins over closed, and closed wins
        // over a from/to range. Only when from and to are both present are they printed with
        // TimeDeserializer.formatter into the hours template. Anything else gives null.
        return when {
            hours.allDay -> {
                getString(R.string.working_hours_label_all_day)
            }

            hours.closed -> {
                getString(R.string.working_hours_label_closed)
            }

            hours.from != null && hours.to != null -> {
                getString(R.string.organization_today_opened_hours_template).format(
                    TimeDeserializer.formatter.print(hours.from!!.value.millis),
                    TimeDeserializer.formatter.print(hours.to!!.value.millis)
                )
            }

            else -> null
        }
    }

    private fun PlaceWithCity.getAddressBlock(resourceManager: ResourceProvider): AddressBlock {
        // Joins the names of all METRO tags in tag order. For example, tags "A" and "B" become "A,
        // B", which then fills the metro template.
        val metroRaw = place
            .tags
            .values
            .filter { it.type == PlaceTag.Type.METRO }
            .joinToString(separator = ", ") { it.name }

        // With no metro tags the joined string is blank, so metro stays null rather than showing
        // an empty template.
        val metro = if (metroRaw.isNotBlank()) {
            resourceManager.getString(R.string.place_tab_block_address_metro).format(metroRaw)
        } else {
            null
        }

        return AddressBlock(
            metro = metro,
            address = place.address,
            city = city?.name,
            coordinates = place.coordinates
        )
    }

    /**
     * Maps tag ids to service types and discards every other tag. The result is sorted by enum
     * ordinal, so the display order does not depend on tag order.
     */
    private fun Place.getServicesBlock(): ServicesBlock? {
        // Any of ids 120–123 and 126 counts as check-in. The flag makes sure only the first of
        // them adds CHECK_IN. Example: tags 121 and 126 give a single CHECK_IN. Repeated ids of
        // other kinds are not de-duplicated.
        var checkIn = false
        return tags
            .values
            .mapNotNull { tag ->
                when (tag.id) {
                    3 -> ServiceType.RESERVATION
                    100 -> ServiceType.PREORDER
                    110 -> ServiceType.PROMOCODE
                    120, 121, 122, 123, 126 -> {
                        if (checkIn) {
                            null
                        } else {
                            checkIn = true
                            ServiceType.CHECK_IN
                        }
                    }

                    -3 -> ServiceType.ABONEMENT

                    else -> null
                }
            }
            .nullIfEmpty()
            ?.let { ServicesBlock(it.sortedBy { s -> s.ordinal }, this) }
    }

    private fun Place.getDescriptionBlock(resourceManager: ResourceProvider): TextBlock? {
        // The block exists when either the verdict or the description is present. The two are
        // joined with a blank line between them, verdict first.
        return if (verdict != null || description != null) {
            val title = resourceManager.getString(R.string.place_tab_block_description_title)
            val formattedText = SpannableStringBuilder(
                PhoneFormatter.join(
                    arrayOf(verdict, description),
                    separator = "\n\n"
                )
            )
            // Bolds the characters from 0 to the verdict's length. For example, the verdict "Cozy"
            // bolds 0–4 and leaves the description after it plain. With no verdict the range is
            // 0–0.
            formattedText.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                verdict?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            TextBlock(title = title, formattedText = formattedText)
        } else {
            null
        }
    }

    private fun Place.getKitchenBlock(resourceManager: ResourceProvider): TextBlock? {
        // Lists the names of all KITCHEN tags, comma-separated, in tag order. When there are no
        // kitchen tags, no block is built.
        return tags
            .values
            .filter { it.type == PlaceTag.Type.KITCHEN }
            .nullIfEmpty()
            ?.let { list ->
                TextBlock(
                    title = resourceManager.getString(R.string.place_tab_block_kitchen_title),
                    formattedText = SpannableStringBuilder(list.joinToString(", ") { it.name })
                )
            }
    }

    /**
     * Bubble order is fixed. First comes one phone bubble holding every Phone contact's number
     * (only if there is at least one). Next the route bubble, which is always added. Then one
     * Instagram or Website bubble per contact, in contact order.
     */
    private fun Place.getActiveBubblesBlock(resourceManager: ResourceProvider) = ActiveBubblesBlock(
        buildList<PlaceActiveBubble> {
            contacts
                ?.filterIsInstance<Contact.Phone>()
                ?.nullIfEmpty()
                ?.let { phones ->
                    PhoneBubble(
                        icon = R.drawable.ic_phone,
                        body = resourceManager.getString(R.string.place_tab_block_info_phone),
                        phones = phones.map { it.phone }
                    ).also(::add)
                }

            add(
                RouteBubble(
                    icon = R.drawable.ic_route,
                    body = resourceManager.getString(R.string.place_tab_block_info_make_route),
                    coordinates = coordinates
                )
            )

            // Each contact is handled inside its own try, so a ConvertException skips and logs
            // only that contact and the remaining bubbles are still built.
            contacts.orEmpty().forEach { contact ->
                try {
                    // Phone contacts are skipped here because the single phone bubble above
                    // already covers them. ShareUrl contacts get no bubble at all.
                    val decoratedActiveBubble = when (contact) {
                        is Contact.Instagram -> InstagramBubble(
                            icon = R.drawable.ic_insta,
                            body = contact.accountName,
                            instagramInfo = contact.accountName
                        )

                        is Contact.Website -> WebsiteBubble(
                            icon = R.drawable.ic_website,
                            body = resourceManager.getString(R.string.place_tab_block_info_site),
                            websiteUrl = contact.url
                        )

                        is Contact.Phone -> null
                        is Contact.ShareUrl -> null
                    }
                    decoratedActiveBubble?.let(::add)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                }
            }
        }
    )

    private fun Place.getInactiveBubblesBlock(resourceManager: ResourceProvider) = InactiveBubblesBlock(
        bubbles = tags.values.toList().run {
            val placeTag = iterator()
            val bubbles = arrayListOf<PlaceInactiveBubble>()
            var insertedKids = false
            placeTag.forEach {
                try {
                    when (it.id) {
                        11287 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_business_lunch,
                            body = resourceManager.getString(R.string.place_tab_block_info_business_lunch)
                        )

                        3047 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_delivery,
                            body = resourceManager.getString(R.string.place_tab_block_info_delivery)
                        )

                        2999 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_catering,
                            body = resourceManager.getString(R.string.place_tab_block_info_catering)
                        )

                        3134 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_wifi,
                            body = resourceManager.getString(R.string.place_tab_block_info_wifi)
                        )

                        12188 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_breakfast,
                            body = resourceManager.getString(R.string.place_tab_block_info_breakfast)
                        )

                        12975 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_veranda,
                            body = resourceManager.getString(R.string.place_tab_block_info_veranda)
                        )

                        // Ids 13001–13003 and 12410 all map to one kids bubble. The insertedKids
                        // flag stops a second one being added when a place carries several of
                        // these tags.
                        13001, 13002, 13003, 12410 -> if (insertedKids.not()) {
                            bubbles += PlaceInactiveBubble(
                                icon = R.drawable.ic_kids_meal,
                                body = if (any { tag -> tag.id == 12410 }) {
                                    resourceManager.getString(R.string.place_tab_block_info_kids_meal)
                                } else {
                                    resourceManager.getString(R.string.place_tab_block_info_kids)
                                }
                            )
                            insertedKids = true
                        }

                        13006 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_parking,
                            body = resourceManager.getString(R.string.place_tab_block_info_parking)
                        )

                        12971 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_celebration,
                            body = resourceManager.getString(R.string.place_tab_block_info_celebration)
                        )

                        12972 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_cards_not_accepted,
                            body = resourceManager.getString(R.string.place_tab_block_info_credit_card_not_allowed)
                        )

                        // Currency tags show the tag's own name instead of a resource string.
                        11286, 11283, 11284, 11285 -> bubbles += PlaceInactiveBubble(
                            icon = R.drawable.ic_currency,
                            body = it.name
                        )
                    }
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                }
            }
            // When hasCardPayment() holds, the card-accepted bubble is put before all the others
            // instead of in tag order.
            if (hasCardPayment()) {
                (ListUtils.singletonList(
                    PlaceInactiveBubble(
                        icon = R.drawable.ic_card_accepted,
                        body = resourceManager.getString(R.string.place_tab_block_info_credit_card_allowed)
                    )
                ) + bubbles).toList()
            } else {
                bubbles.toList()
            }
        }
    )

    /**
     * A network block appears only when the place has a network.
     */
    private fun Place.getNetworkBlock(): PlaceTabData? {
        return network?.let { NetworkBlock(it) }
    }
}
