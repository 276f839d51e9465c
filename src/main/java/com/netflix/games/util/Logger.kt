package com.netflix.games.util

import kotlin.jvm.functions.Function0

/** The game-facing log the SDK's clients write to; a message is built only when the level is written. */
interface Logger {
    fun warning(tag: String, lambda: Function0<Any?>)

    fun verbose(tag: String, lambda: Function0<Any?>)

    fun error(tag: String, lambda: Function0<Any?>)

    fun debug(tag: String, lambda: Function0<Any?>)

    fun info(tag: String, lambda: Function0<Any?>)

    fun debug(tag: String, message: String) = debug(tag, object : Function0<Any?> { override fun invoke() = message })

    fun info(tag: String, message: String) = info(tag, object : Function0<Any?> { override fun invoke() = message })

    fun error(tag: String, message: String) = error(tag, object : Function0<Any?> { override fun invoke() = message })
}
