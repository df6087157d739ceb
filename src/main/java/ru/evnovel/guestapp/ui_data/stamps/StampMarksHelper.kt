/*
 * Turns gift settings and a stamp count into grid elements, with one mark per stamp and the gifts
 * placed between the marks.
 */
package ru.evnovel.guestapp.ui_data.stamps

import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings

internal fun buildMarks(giftList: List<GiftSettings>, stampsCount: Int) =
    giftList
        .map { StampsGiftGridElement(it, it.stampsCount <= stampsCount) }
        .sortedBy { it.stampNumber }
        .fillWithMarks(stampsCount)

private fun List<StampsGridElement>.fillWithMarks(stampsCount: Int): List<StampsGridElement> {
    if (isEmpty()) return emptyList()

    return mutableListOf<StampsGridElement>().apply {
        // The sort in buildMarks makes last() the highest gift threshold, and no marks are made
        // past it.
        val lastStampNumber = this@fillWithMarks.last().stampNumber
        
        (1..lastStampNumber).forEach { polledStampNumber ->
            add(
                StampsMarkGridElement(
                    polledStampNumber, polledStampNumber <= stampsCount
                )
            )

            // Only the first gift at a number is added. For example, gifts at 3 and 5 with 4
            // stamps give marks 1–3, then gift 3, then mark 4, all earned, then mark 5 and gift 5,
            // both unearned.
            this@fillWithMarks.firstOrNull { it.stampNumber == polledStampNumber }?.let(::add)
        }
    }
}
