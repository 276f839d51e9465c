/*
 * Builds URIs and intents that open content in another app. Two methods build a title link from an
 * id, an optional image URL and an encoded title, then start an activity for it. launchAppOrUrl
 * chooses between a web fallback, the installed app's launch intent, an install intent and finally
 * a store link, trying each in turn. When no activity can handle an intent, the resulting
 * ActivityNotFoundException is logged under the object's log tag instead of being thrown.
 */
package com.netflix.mediaclient.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.netflix.mediaclient.Log
import logging.LogTagBase

object DeepLinkLauncher : LogTagBase(decodeString("")) {
    /** The launcher, under the name callers reach it by. */
    val instance: DeepLinkLauncher get() = this


    fun launchPlayerDeepLink(
        context: Context,
        titleId: Int,
        imageUrl: String?,
        encodedTitle: String,
    ) {
        // The title id becomes the second path segment, so titleId 42 gives a segment of 42; the
        // image parameter is added only when imageUrl is non-null, while encodedTitle is always
        // appended.
        val uri = Uri.Builder()
            .scheme(decodeString(""))
            .authority(decodeString(""))
            .appendPath(decodeString(""))
            .appendPath(titleId.toString())
            .let { b -> imageUrl?.let { u -> b.appendQueryParameter(decodeString(""), u) } ?: b }
            .appendQueryParameter(decodeString(""), encodedTitle)
            .build()

        val intent = Intent(decodeString(""), uri)
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            Log.error(logTag, "${decodeString("")}${e.message}")
        }
    }

    /**
     * Follows the same steps as launchPlayerDeepLink.
     */
    fun launchPlayerDeepLinkAlt(
        context: Context,
        titleId: Int,
        imageUrl: String?,
        encodedTitle: String,
    ) {
        val uri = Uri.Builder()
            .scheme(decodeString(""))
            .authority(decodeString(""))
            .appendPath(decodeString(""))
            .appendPath(titleId.toString())
            .let { b -> imageUrl?.let { u -> b.appendQueryParameter(decodeString(""), u) } ?: b }
            .appendQueryParameter(decodeString(""), encodedTitle)
            .build()

        val intent = Intent(decodeString(""), uri)
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            Log.error(logTag, "${decodeString("")}${e.message}")
        }
    }

    fun launchAppOrUrl(
        context: Context,
        pkg: String,
        trackingId: String?,
        fallbackUrl: String?,
    ) {
        // Stays null when fallbackUrl is null; otherwise trackingId is appended only when present,
        // and one fixed query parameter is always appended.
        val webFallback = fallbackUrl?.let { raw ->
            Uri.parse(raw).buildUpon()
                .let { b -> trackingId?.let { t -> b.appendQueryParameter(decodeString(""), t) } ?: b }
                .appendQueryParameter(decodeString(""), decodeString(""))
                .build().toString()
        }

        // The web path is taken only when a fallback exists and the package has no launch intent;
        // success returns, while a missing handler falls through to the later steps.
        if (webFallback != null && context.packageManager.getLaunchIntentForPackage(pkg) == null) {
            val webIntent = Intent(decodeString(""), Uri.parse(webFallback))
            try {
                ContextCompat.startActivity(context, webIntent, null)
                return
            } catch (e: ActivityNotFoundException) {
                Log.error(logTag, "${decodeString("")}${e.message}")
            }
        }

        // A launchable package is opened directly, and the method returns without trying the
        // install or store paths.
        context.packageManager.getLaunchIntentForPackage(pkg)?.let { launch ->
            ContextCompat.startActivity(context, launch, null)
            return
        }

        // The intent data is a fixed prefix followed by the package name, and trackingId is passed
        // as an extra even when null.
        val apkIntent = Intent(decodeString("")).apply {
            data = Uri.parse(decodeString("") + pkg)
            putExtra(decodeString(""), decodeString(""))
            putExtra(decodeString(""), trackingId)
        }
        try {
            ContextCompat.startActivity(context, apkIntent, null)
        } catch (e: ActivityNotFoundException) {
            Log.error(logTag, "${decodeString("")}${e.message}")
            // String concatenation turns a null trackingId into the text null in this URL.
            val marketUrl = Uri.parse(
                decodeString("") + pkg +
                    decodeString("") + trackingId
            )
            val marketIntent = Intent(decodeString(""), marketUrl)
            try {
                ContextCompat.startActivity(context, marketIntent, null)
            } catch (e: ActivityNotFoundException) {
                // If the store link also has no handler, the failure is only logged and nothing is
                // launched.
                Log.error(logTag, "${decodeString("")}${e.message}")
            }
        }
    }
}
