/*
 * Holds a non-blank notification token string. parse is the only way to build one, because the
 * constructor is private.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result
import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic

@JvmInline
value class NotificationToken private constructor(val value: String) {

    override fun toString(): String = "$value"

    companion object {
        @JvmStatic
        fun parse(value: String): Result<NotificationToken, ParseError> = when {
            // Whitespace-only input such as "  " counts as blank and fails. Any other string is
            // kept exactly as given, without trimming.
            value.isBlank() -> Result.Failure(ParseError.Blank)
            else -> Result.Success(NotificationToken(value))
        }
    }

    sealed interface ParseError {
        object Blank : ParseError {
            override fun toString(): String = ""
        }
    }
}
