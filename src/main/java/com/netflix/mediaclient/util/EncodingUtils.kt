package com.netflix.mediaclient.util

import android.util.Base64

/** Decoding of the Base64 text that keys are stored in. */
object EncodingUtils {
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
