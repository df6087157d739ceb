/*
 * Turns a CurrencyInfo into a display symbol for prices. getCurrencySymbol tries three sources in
 * order: the symbol carried by the CurrencyInfo itself, then the fixed code-to-symbol table, then
 * the JDK currency data. It yields null when all three fail. currencySymbol and reservationUseCase
 * wrap it so that the currency code is shown when no symbol is found.
 */
package com.redmadrobot.evnovel.extensions

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.plazius.push.ResourceProvider
import java.util.Currency
import java.util.Locale

/**
 * Keyed by currencyName exactly as it arrives. A code found here wins over the JDK lookup, so
 * "EUR" gives "€" whatever the device locale. Lookups are case-sensitive, so "eur" misses and
 * falls through.
 */
private val currencySymbols = mapOf(
    "ALL" to "L",
    "AFN" to "؋",
    "ARS" to "$",
    "AWG" to "ƒ",
    "AUD" to "$",
    "AZN" to "₼",
    "BSD" to "$",
    "BBD" to "$",
    "BYR" to "Br",
    "BZD" to "BZ$",
    "BMD" to "$",
    "BOB" to "Bs.",
    "BAM" to "KM",
    "BWP" to "P",
    "BGN" to "лв",
    "BRL" to "R$",
    "BND" to "$",
    "KHR" to "៛",
    "CAD" to "$",
    "KYD" to "$",
    "CLP" to "$",
    "CNY" to "¥",
    "COP" to "$",
    "CRC" to "₡",
    "HRK" to "kn",
    "CUP" to "₱",
    "CZK" to "Kč",
    "DKK" to "kr",
    "DOP" to "RD$",
    "XCD" to "$",
    "EGP" to "£",
    "SVC" to "$",
    "EEK" to "kr",
    "EUR" to "€",
    "FKP" to "£",
    "FJD" to "$",
    "GHC" to "₵",
    "GIP" to "£",
    "GTQ" to "Q",
    "GGP" to "£",
    "GYD" to "$",
    "HNL" to "L",
    "HKD" to "$",
    "HUF" to "Ft",
    "ISK" to "kr",
    "INR" to "₹",
    "IDR" to "Rp",
    "IRR" to "﷼",
    "IMP" to "£",
    "ILS" to "₪",
    "JMD" to "J$",
    "JPY" to "¥",
    "JEP" to "£",
    "KES" to "KSh",
    "KPW" to "₩",
    "KRW" to "₩",
    "KGS" to "лв",
    "LAK" to "₭",
    "LVL" to "Ls",
    "LBP" to "£",
    "LRD" to "$",
    "LTL" to "Lt",
    "MKD" to "ден",
    "MYR" to "RM",
    "MUR" to "₨",
    "MXN" to "$",
    "MNT" to "₮",
    "MZN" to "MT",
    "NAD" to "$",
    "NPR" to "₨",
    "ANG" to "ƒ",
    "NZD" to "$",
    "NIO" to "C$",
    "NGN" to "₦",
    "NOK" to "kr",
    "OMR" to "﷼",
    "PKR" to "₨",
    "PAB" to "B/.",
    "PYG" to "Gs",
    "PEN" to "S/.",
    "PHP" to "₱",
    "PLN" to "zł",
    "QAR" to "﷼",
    "RON" to "lei",
    "RUB" to "₽",
    "RMB" to "￥",
    "SHP" to "£",
    "SAR" to "﷼",
    "RSD" to "Дин.",
    "SCR" to "₨",
    "SGD" to "$",
    "SBD" to "$",
    "SOS" to "S",
    "ZAR" to "R",
    "LKR" to "₨",
    "SEK" to "kr",
    "CHF" to "CHF",
    "SRD" to "$",
    "SYP" to "£",
    "TZS" to "TSh",
    "TWD" to "NT$",
    "THB" to "฿",
    "TTD" to "TT$",
    "TRY" to "₺",
    "TRL" to "₤",
    "TVD" to "$",
    "UGX" to "USh",
    "UAH" to "₴",
    "GBP" to "£",
    "USD" to "$",
    "UZS" to "сўм",
    "VEF" to "Bs",
    "VND" to "₫",
    "YER" to "﷼",
    "ZWD" to "Z$",
    "KZT" to "₸"
)

fun getCurrencySymbol(currencyInfo: CurrencyInfo, resourceManager: ResourceProvider): String? {
    val currencyName = currencyInfo.currencyName
    val descriptionText = currencyInfo.symbol

    // A symbol already present on the CurrencyInfo is returned as is and skips both lookups below;
    // a null or empty one falls through.
    if (descriptionText.isNullOrEmpty().not()) {
        return descriptionText
    }

    val symbol = currencySymbols[currencyName]
    // Only codes missing from the table reach Currency.getInstance, which throws
    // IllegalArgumentException for a code it does not know; that case ends in null instead of an
    // error. The symbol is asked for in a locale with language ru, so the result depends on the
    // JDK's data for that locale.
    return symbol ?: try {
        Currency.getInstance(currencyName).getSymbol(Locale("ru", "RUS"))
    } catch (exception: IllegalArgumentException) {
        // Ignore
        null
    }
}

/**
 * The symbol as [getCurrencySymbol] finds it, or the currency code when there is none, so a price
 * always has a unit to show.
 */
fun currencySymbol(currencyInfo: CurrencyInfo, resourceManager: ResourceProvider): String =
    getCurrencySymbol(currencyInfo, resourceManager) ?: currencyInfo.currencyName

/**
 * The symbol of this currency, as [currencySymbol] gives it.
 */
fun CurrencyInfo.reservationUseCase(resourceManager: ResourceProvider): String =
    currencySymbol(this, resourceManager)
