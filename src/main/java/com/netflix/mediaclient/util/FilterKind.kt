package com.netflix.mediaclient.util

/** Argument checks: a null value fails with the given message. */
object FilterKind {
    @JvmStatic
    fun checkNotNull(value: Any?, message: String?) {
        if (value == null) throw NullPointerException(message)
    }

    @JvmStatic
    fun apply(value: Any?, message: String?) = checkNotNull(value, message)
}
