/*
 * Converts a Rating value and an optional message into a NetflixStatus. Callers use the static
 * mapReason, which creates a short-lived instance and delegates to the private mapper. The private
 * constructor prevents other code from creating instances. The companion also decodes a set of
 * reason-key strings when the class is initialized.
 */
package app.account

import app.graphql.input.Rating
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status

import achievements.graphql.NullableStringValue
import netflix.lifecycle.StatusCodes

class ErrorStatusMapper private constructor() {
    private fun mapReasonToStatus(reason: Rating, message: NullableStringValue?): Status {
        // The status is chosen by ordinal, not by constant name, so reordering or inserting Rating
        // constants changes which status each reason gets. Ordinals 0 to 8 each have their own
        // status, and any higher ordinal falls to STATUS_FOR_OTHER_REASON. For example, ordinal 3
        // gives STATUS_FOR_REASON_3.
        val statusCode: StatusCode = when (reason.ordinal) {
            0 -> StatusCodes.STATUS_FOR_REASON_0.statusCode
            1 -> StatusCodes.STATUS_FOR_REASON_1.statusCode
            2 -> StatusCodes.STATUS_FOR_REASON_2.statusCode
            3 -> StatusCodes.STATUS_FOR_REASON_3.statusCode
            4 -> StatusCodes.STATUS_FOR_REASON_4.statusCode
            5 -> StatusCodes.STATUS_FOR_REASON_5.statusCode
            6 -> StatusCodes.STATUS_FOR_REASON_6.statusCode
            7 -> StatusCodes.STATUS_FOR_REASON_7.statusCode
            8 -> StatusCodes.STATUS_FOR_REASON_8.statusCode
            else -> StatusCodes.STATUS_FOR_OTHER_REASON.statusCode
        }
        val str: String? = message?.value
        val status = NetflixStatus(statusCode)
        // recoverable is true only when there is a non-blank message. A null wrapper or null value
        // gives false, "  " gives false, and "retry" gives true.
        status.recoverable=!(str?.isBlank()?:true)
        // The raw text, even if null or blank, is stored whether or not the status is recoverable.
        status.message=str
        return status
    }

    companion object {

        var reasonKeyDefault: String = ""
        var reasonKey0: String = ""
        var reasonKey1: String = ""
        var reasonKey2: String = ""
        var reasonKey3: String = ""
        var reasonKey4: String = ""
        var reasonKey5: String = ""
        var reasonKey6: String = ""
        var reasonKey7: String = ""
        var reasonKey8: String = ""

        @JvmStatic
        fun mapReason(reason: Rating, message: NullableStringValue?): Status {
            return ErrorStatusMapper().mapReasonToStatus(reason, message)
        }

        // Decodes the string constants used by this class.
        fun initStrings(z: Boolean) {
            // When z is true the assignments below run twice, once through the nested call and
            // once directly.
            if (z) {
                initStrings(false)
            }
            reasonKeyDefault = StringDecoder3.decode("")
            reasonKey0 = StringDecoder3.decode("")
            reasonKey1 = StringDecoder3.decode("")
            reasonKey2 = StringDecoder3.decode("")
            reasonKey3 = StringDecoder3.decode("")
            reasonKey4 = StringDecoder3.decode("")
            reasonKey5 = StringDecoder3.decode("")
            reasonKey6 = StringDecoder3.decode("")
            reasonKey7 = StringDecoder3.decode("")
            reasonKey8 = StringDecoder3.decode("")
        }

        init {
            initStrings(false)
        }


    }
}
