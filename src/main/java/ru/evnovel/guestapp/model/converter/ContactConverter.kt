/*
 * Maps a network contact to the Contact subtype named by its type, requiring only the field that
 * type uses: phone for PHONE, url for the three link types.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.network.NWContact
import ru.evnovel.guestapp.model.place.Contact

object ContactConverter {

    fun fromNetwork(source: NWContact): Contact {
        val type = getOrDie(source.type, "contact.type")
        // The when is an expression with no else, so it must cover every NWContact.Type and a new
        // type needs a branch here; a missing type or value throws through getOrDie.
        return when (type) {
            NWContact.Type.PHONE -> Contact.Phone(
                getOrDie(source.phone, "contact.phone")
            )
            NWContact.Type.WEBSITE -> Contact.Website(
                getOrDie(source.url, "contact.website")
            )
            NWContact.Type.INSTAGRAM -> Contact.Instagram(
                getOrDie(source.url, "contact.instagram")
            )
            NWContact.Type.SHARE_URL -> Contact.ShareUrl(
                getOrDie(source.url, "contact.share_url")
            )
        }
    }

}
