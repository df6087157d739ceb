/*
 * Builds and launches outward intents: normalising URLs, viewing a URI, composing mail and sharing
 * text. The launch helpers catch only ActivityNotFoundException and hand it to onError, and both
 * share helpers build plain-text SEND intents through one private builder.
 */
package com.redmadrobot.plazius.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import java.net.URI
import java.net.URL

/**
 * The URL with its parts encoded as a URI needs them (spaces, non-ASCII letters); the URL itself
 * when it cannot be read as one.
 */
fun tryConvertToUri(url: String): String =
    try {
        // Throws MalformedURLException for an unknown protocol, which sends control to the
        // fallback.
        val parsed = URL(url)
        URI(parsed.protocol, parsed.userInfo, parsed.host, parsed.port, parsed.path, parsed.query, parsed.ref)
            .toASCIIString()
    } catch (e: Exception) {
        // Any failure, URISyntaxException included, returns the input unchanged.
        url
    }

/**
 * Opens the URI in the app that views it; onError runs when no app can.
 */
fun Activity.openUri(uri: Uri, onError: () -> Unit) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        onError()
    }
}

/**
 * JvmName avoids the clash with the static form of the extension above.
 */
@JvmName("openUriFrom")
fun openUri(activity: Activity, uri: Uri, onError: () -> Unit) = activity.openUri(uri, onError)

/**
 * Opens a mail app with the letter filled in; onError runs when there is no mail app.
 */
fun sendEmail(activity: Activity, email: String, subject: String, body: String, cc: String, onError: () -> Unit) {
    // ACTION_SENDTO with a mailto: URI limits the match to mail apps, and the address and cc each
    // go as one-item arrays.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        .putExtra(Intent.EXTRA_CC, arrayOf(cc))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        onError()
    }
}

/**
 * The chooser for sharing a text; the chosen app is reported through the intent sender.
 */
fun createShareIntent(context: Context, text: String, intentSender: IntentSender): Intent =
    Intent.createChooser(plainTextShareIntent(text), null, intentSender)

/**
 * The packages of the apps that can share a text, comma separated.
 */
fun Context.getSharePackage(): String =
    packageManager.queryIntentActivities(plainTextShareIntent(""), 0)
        .joinToString(",") { it.activityInfo.packageName }

/**
 * Shared by both share helpers, so the apps listed match those the chooser would offer.
 */
private fun plainTextShareIntent(text: String): Intent =
    Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
