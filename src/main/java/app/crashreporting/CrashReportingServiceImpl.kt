/*
 * Implements CrashReportingService by passing config, symbolication id and listener registration
 * to configSource as a CrashReporterConfigStore, and attributes as a plain ConfigBuilder.
 * logHandledException logs and passes the throwable to CrashReporter.reportException,
 * leaveBreadcrumb only logs, and forceCrash throws. The companion object holds decrypt, which
 * fills a shared lookup table on its first call. It also holds the log tag and messages, which it
 * sets through decrypt when the class is initialized.
 */
package app.crashreporting

import android.content.Context
import app.logging2.CrashReporter
import app.reporting.ExceptionReporter
import app.reporting.ExceptionReporterImpl
import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.games.performance.crashreporting.CrashReportingService
import com.netflix.mediaclient.Log

class CrashReportingServiceImpl(
    val context: Context,
    val configSource: ConfigBuilder,
    reporter: ExceptionReporterImpl
) : CrashReportingService {
    val exceptionReporter : ExceptionReporter = reporter

    /**
     * The cast throws ClassCastException if configSource is any ConfigBuilder other than
     * CrashReporterConfigStore; the next two methods cast the same way.
     */
    override fun getCrashReporterConfig(): CrashReporterConfig =
        (configSource as CrashReporterConfigStore).config

    override fun getSymbolicationId(): String = (configSource as CrashReporterConfigStore).symbolicationId

    /**
     * Replaces any listener registered before.
     */
    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        (configSource as CrashReporterConfigStore).listener = listener
    }

    override fun leaveBreadcrumb(message: String) {
        Log.debug(logTag, breadcrumbLogMessage)
    }

    override fun logHandledException(throwable: Throwable) {
        Log.debug(logTag, exceptionLogMessage)
        CrashReporter.reportException(throwable)
    }

    override fun addAttribute(key: String, name: String) {
        configSource.addAttribute(key, name)
    }

    override fun forceCrash() {
        // Throws on every call, so the calling thread crashes unless the caller catches
        // RuntimeException.
        throw java.lang.RuntimeException(forceCrashMessage)
    }

    companion object {
        /**
         * Builds decodeTable on the first call and reuses it afterwards. Because result starts
         * zero-filled, each output character equals the input character XOR the table entry at the
         * same index. So str may be at most 32767 characters long.
         */
        fun decrypt(str: String): String {
            var position = 0
            if (decodeTable == null) {
                val newTable = CharArray(32767)
                decodeTable = newTable
                var key = 3
                var index = 0
                while (index < 32767) {
                    // The key stays non-negative and is reduced modulo 63, so every entry lies in
                    // 0..62.
                    key = (key + (key xor index) + 113) % 63
                    newTable[index] = key.toChar()
                    index++
                }
            }
            val table = decodeTable!!
            val result = CharArray(str.length)
            val inputChars = str.toCharArray()
            while (position < str.length) {
                result[position] = (result[position].code + (inputChars[position].code xor table[position].code)).toChar()
                position++
            }
            return String(result)
        }

        /**
         * All calls share this table; setting it to null makes the next decrypt call rebuild it.
         */
        @JvmField
        var decodeTable: CharArray? = null
        private lateinit var configArgName: String
        private lateinit var contextArgName: String
        private lateinit var listenerArgName: String
        private lateinit var reporterArgName: String
        private lateinit var exceptionArgName: String
        private lateinit var logTag: String
        private lateinit var attributeValueName: String
        private lateinit var breadcrumbArgName: String
        private lateinit var forceCrashMessage: String
        private lateinit var attributeKeyName: String
        private lateinit var exceptionLogMessage: String
        private lateinit var breadcrumbLogMessage: String

        /**
         * Fills every lateinit string the instance methods use. Reading logTag or the message
         * fields before this runs throws.
         */
        private fun initStrings(init: Boolean) {
            if (init) {
                initStrings(false)
            }
            breadcrumbArgName = decrypt("")
            attributeValueName = decrypt("")
            logTag = decrypt("")
            exceptionArgName = decrypt("")
            reporterArgName = decrypt("")
            listenerArgName = decrypt("")
            contextArgName = decrypt("")
            configArgName = decrypt("")
            breadcrumbLogMessage = decrypt("")
            exceptionLogMessage = decrypt("")
            attributeKeyName = decrypt("")
            forceCrashMessage = decrypt("")
        }

        /**
         * Runs during the class's static initialization, so the strings exist before any instance
         * can log.
         */
        init {
            initStrings(false)
        }
    }
}
