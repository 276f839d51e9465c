/*
 * Turns a Bundle into a FailureStatus. It reads an integer code, using the given default when the
 * key is absent, and looks it up among StatusCode values. A match is wrapped in a NetflixStatus
 * that carries the bundle's recoverable flag and message.
 */
package com.netflix.mediaclient.util

import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import netflix.lifecycle.FailureStatus
import netflix.lifecycle.StatusCodes

object StatusBundleParser {

    @JvmStatic
    fun statusFromBundle(bundle: Bundle, default: Int): FailureStatus {
        val code = bundle.getInt(decodeString(""), default)
        // This is a linear search by value; a code matching no entry, including a default that
        // matches none, falls back to StatusCodes.defaultStatus.
        val statusMsg = StatusCode.values().find { it.value == code }?.let { sc ->
            NetflixStatus(sc).apply {
                // A missing recoverable entry reads as false, and a missing message leaves message
                // null.
                recoverable = bundle.getBoolean(decodeString(""), false)
                message = bundle.getString(decodeString(""))
            }
        }
        return statusMsg ?: StatusCodes.defaultStatus
    }
}
