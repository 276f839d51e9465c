/*
 * Provides a static check that the current thread's name equals a stored expected name, throwing
 * IllegalStateException otherwise. The metrics classes call it only when Build.FINGERPRINT differs
 * from their stored value. Its strings are filled through ReportTask.decode when the companion
 * loads.
 */
package app.metrics2

abstract class IntegrityGuard {

    companion object {
        private lateinit var errorPrefix: String
        private lateinit var errorSuffix: String
        private lateinit var nullMessage: String
        private lateinit var expectedThreadName: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(initialized: Boolean) {
            if (initialized) {
                initStrings(false)
            }
            errorSuffix = ReportTask.decode("")
            nullMessage = ReportTask.decode("")
            errorPrefix = ReportTask.decode("")
            expectedThreadName = ReportTask.decode("")
        }

        // Throws unless called on the expected thread.
        @JvmStatic
        fun run() {
            // The thrown message is built as errorPrefix, then the current thread name, then
            // errorSuffix.
            if (expectedThreadName != Thread.currentThread().name) {
                throw IllegalStateException(
                    StringBuilder(errorPrefix)
                        .append(Thread.currentThread().name).append(errorSuffix).toString().toString()
                )
            }
        }
    }

}
