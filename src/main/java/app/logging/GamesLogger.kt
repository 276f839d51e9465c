/*
 * Implements the games Logger with every level discarding its message; the lambdas are never
 * called, so no message text is ever built.
 */
package app.logging

import com.netflix.games.util.Logger
import kotlin.jvm.functions.Function0

class GamesLogger : Logger {
    override fun warning(tag: String, lambda: Function0<Any?>) {}
    override fun verbose(tag: String, lambda: Function0<Any?>) {}
    override fun error(tag: String, lambda: Function0<Any?>) {}
    override fun debug(tag: String, lambda: Function0<Any?>) {}
    override fun info(tag: String, lambda: Function0<Any?>) {}
}
