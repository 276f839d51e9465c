package com.netflix.mediaclient.util

/** Holder of the hidden strings of this package: hands its argument back. */
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s
}

/** Hidden-string call of this package's Kotlin files: hands its argument back. */
fun decodeString(s: String): String = s
