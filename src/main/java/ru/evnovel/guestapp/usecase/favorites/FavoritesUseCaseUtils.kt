/*
 * Provides fixed ShortPlace sample data: a base place and a list of variants built from it with
 * copy. The variants carry cityId 2, 3 and 339 in groups of three plus two with no cityId, so
 * grouping them by city can produce three keyed groups and a null-city group, each holding several
 * places at different coordinates to sort by distance.
 */
package ru.evnovel.guestapp.usecase.favorites

import com.redmadrobot.evnovel.model.app.Coordinates
import ru.evnovel.guestapp.model.place.ShortPlace

/**
 * Base for every variant below; its cityId and optional fields are null, so copies that do not set
 * cityId keep it null.
 */
val testPlace: ShortPlace = ShortPlace(
    idAfisha = 1231L,
    idEvnovel = null,
    name = "Name",
    address = "Address",
    tags = emptyMap(),
    coordinates = Coordinates(55.7124, 37.6595),
    workingHours = null,
    cityId = null,
    rating = null,
    verdict = null,
    network = null,
    coverUrl = null,
    logoUrl = null,
    currency = null,
    reservationUrl = null
)

/**
 * A getter, so each access builds a new list of new copies. All eleven entries share one idAfisha
 * and differ only in name, coordinates and cityId; the last two keep the null cityId from
 * testPlace.
 */
val rawTestPLaces: List<ShortPlace>
    get() = listOf(
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.738449, 37.463871),
            name = "В москве1",
            cityId = 2
        ),
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.736252, 37.549367),
            cityId = 2,
            name = "В москве2"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.709880, 37.513306),
            cityId = 2,
            name = "В москве3"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.869185, 37.634393),
            cityId = 3,
            name = "В питере1"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.852625, 37.651834),
            cityId = 3,
            name = "В питере2"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.861161, 37.602455),
            cityId = 3,
            name = "В питере3"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.683304, 37.680148),
            cityId = 339,
            name = "В казани1"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            cityId = 339,
            coordinates = Coordinates(55.674857, 37.683092),
            name = "В казани2"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            cityId = 339,
            coordinates = Coordinates(55.684968, 37.705064),
            name = "В казани3"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.552041, 37.709594),
            name = "Namm"
        ),
        testPlace.copy(
            idAfisha = 12312L,
            coordinates = Coordinates(55.539840, 37.675618),
            name = "Mannn"
        )
    )
