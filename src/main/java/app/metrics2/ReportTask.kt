/*
 * A self-rescheduling Runnable: each run validates its MetricCollector and posts itself again
 * after intervalMillis on that collector's handler, until its callbacks are removed. The companion
 * also supplies decode, a per-character XOR against a lazily built shared key, which the metrics
 * classes use to fill their string fields.
 */
package app.metrics2

import android.os.Build
import android.text.TextUtils
import app.trace.HandlerThreadProvider

class ReportTask(private val report: MetricCollector) : Runnable {

    override fun run() {
        if (!TextUtils.equals(expected, Build.FINGERPRINT)) {
            IntegrityGuard.run()
        }
        // The repost comes after validate returns, so if validate throws, no further run is
        // scheduled.
        report.validate()
        (report.handler as HandlerThreadProvider).handler
            .postDelayed(this, report.intervalMillis)
    }

    companion object {
        private lateinit var expected: String

        @JvmField
        var key: CharArray? = null

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(initialized: Boolean) {
            if (initialized) {
                initStrings(false)
            }
            expected = decode("")
        }

        // Unmasks a string with a key stream generated on first use.
        @JvmStatic
        fun decode(name: String): String {
            // The key is built on the first call and reused by every later call.
            if (key == null) {
                key = CharArray(Short.MAX_VALUE.toInt())
                var d = 3
                for (i2 in 0 until Short.MAX_VALUE.toInt()) {
                    // Every operand is non-negative, so each key value lies in 0 to 62; for
                    // example, index 0 gives (3 + 3 + 71) % 63 = 14.
                    d = (d + (d xor i2) + 71) % 63
                    key!![i2] = d.toChar()
                }
            }
            val chars = CharArray(name.length)
            val charName = name.toCharArray()
            for (i in name.indices) {
                // chars[i] is still zero here, so each output char is the input char XOR key[i],
                // and decoding the output restores the input. The key has Short.MAX_VALUE entries,
                // which caps the input length.
                chars[i] = (chars[i].code + (charName[i].code xor key!![i].code)).toChar()
            }
            return String(chars)
        }
    }

}
