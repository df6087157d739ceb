/*
 * The server stand-in's calls of the start and sign-in (see Server.kt). No SMS can be sent: the code is printed
 * to the log. Sign-in by Sber ID is a service that is not rebuilt: its calls are refused.
 */
package server

import kotlin.random.Random

internal fun StubServer.signIn() {
    post("v3/auth/sendSms") { call ->
        val phone = call.phone()
        val code = "%04d".format(Random.nextInt(10_000))
        State.smsCodes[phone] = code
        println("sms code for $phone: $code")
        Unit
    }
    post("v3/auth/checkSms") { call ->
        val phone = call.phone()
        if (State.smsCodes[phone] == null || State.smsCodes[phone] != call.body.str("password")) {
            throw ApiError(500, "209", "Неверный код")
        }
        State.smsCodes.remove(phone)
        val user = State.userByPhone(phone) ?: User("u${State.users.size + 1}", phone).also {
            // A new profile: the sex not told ("0") and no promo mailing, the two that the app's profile requires.
            it.info.addProperty("sex", "0")
            it.info.addProperty("shouldReceivePromoActionsInfo", false)
            State.users[it.id] = it
        }
        mapOf("userId" to user.id, "token" to user.token)
    }
    get("v3/auth/sberId/{sessionId}") { throw ApiError(400, "400", "Вход через Сбер ID недоступен") }
    post("v3/auth/sberId/userData") { throw ApiError(400, "400", "Вход через Сбер ID недоступен") }
    get("v3/auth/locationByIp") { call ->
        // The app calls from this machine, whose address has no place: it is given the first city's centre.
        val city = State.list("countries").flatMap { it.array("cities") }.first().asJsonObject
        mapOf("data" to mapOf("latitude" to city.num("latitude"), "longitude" to city.num("longitude")))
    }
    get("v3/info/urls") { data(State.data.get("infoUrls")) }
    post("v3/info/agreements") { call ->
        call.user.info.add("agreements", call.body.get("agreements"))
        Unit
    }
    get("v3/currencies") { data(State.data.get("currencies")) }
    get("v4/cities") {
        val countries = State.list("countries")
        data(
            mapOf(
                "countries" to countries.map { mapOf("id" to it.num("id")?.toInt(), "name" to it.str("name")) },
                "cities" to countries.flatMap { country ->
                    country.array("cities").map { it.asJsonObject }.map {
                        mapOf(
                            "id" to it.num("id")?.toInt(),
                            "name" to it.str("name"),
                            "countryId" to country.num("id")?.toInt(),
                            "center" to mapOf("latitude" to it.num("latitude"), "longitude" to it.num("longitude")),
                            "highlight" to (it.get("highlight")?.asBoolean ?: false)
                        )
                    }
                }
            )
        )
    }
    get("v3/user/{userId}") { call ->
        call.user(call.params["userId"]).info.deepCopy().apply { remove("agreements") }
    }
    put("v3/user/{userId}") { call ->
        val user = call.user(call.params["userId"])
        call.body.entrySet().filter { it.key != "phone" && it.key != "imageUrl" }.forEach { (key, value) -> user.info.add(key, value) }
        Unit
    }
    post("v3/push/settings") { call ->
        val user = call.user(call.body.str("userId"))
        user.pushToken = call.body.str("deviceToken")
        user.pushEnabled = call.body.get("pushEnabled")?.asBoolean ?: true
        Unit
    }
    post("v3/events/send") { call ->
        synchronized(State.events) { State.events += call.body }
        Unit
    }
}

/** The phone of a sign-in call by its digits: the app sends the code's phone without the plus, the check with it. */
private fun Call.phone(): String =
    body.str("userPhone")?.filter(Char::isDigit)?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "400", "No phone")
