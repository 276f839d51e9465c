/*
 * Maps server profile errors to NetflixStatus values: fromErrorCode matches a code string against
 * four decoded constants, and fromErrorType matches an error type's ordinal. Both attach a message
 * and mark it for display only when one is supplied, so a missing message leaves the status at its
 * defaults.
 */
package app.account

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import achievements.graphql.ErrorSource
import app.graphql.input.GameErrorType

object StatusMapper2 {

    /**
     * Decoded once at object initialization; fromErrorCode compares codes against these four by
     * string equality, and the first match wins.
     */
    private val errorCode1: String =
        ResultContinuation.decode("")
    private val errorCode2: String =
        ResultContinuation.decode("")
    private val errorCode3: String =
        ResultContinuation.decode("")
    private val errorCode4: String =
        ResultContinuation.decode("")

    @JvmStatic
    fun fromErrorCode(code: String, message: String?): NetflixStatus {
        // A code that matches none of the four gives PROFILE_ERROR_CODE_OTHER.
        val statusCode = when (code) {
            errorCode1 -> StatusCode.PROFILE_ERROR_CODE_1
            errorCode2 -> StatusCode.PROFILE_ERROR_CODE_2
            errorCode3 -> StatusCode.PROFILE_ERROR_CODE_3
            errorCode4 -> StatusCode.PROFILE_ERROR_CODE_4
            else -> StatusCode.PROFILE_ERROR_CODE_OTHER
        }

        val status = NetflixStatus(statusCode)
        if (message != null) {
            status.message = message
            status.showMessage = true
        }

        return status
    }

    @JvmStatic
    fun fromErrorType(errorType: GameErrorType, errorSource: ErrorSource?): NetflixStatus {
        // 按错误类型的序号映射到状态码
        val statusCode = when (errorType.ordinal) {
            0 -> StatusCode.PROFILE_SWITCH_FAILURE_0
            1 -> StatusCode.PROFILE_SWITCH_FAILURE_1
            2 -> StatusCode.PROFILE_SWITCH_FAILURE_2
            3, 12, 15 -> StatusCode.INTERNAL_ERROR
            4 -> StatusCode.PROFILE_SWITCH_FAILURE_4
            5 -> StatusCode.PROFILE_SWITCH_FAILURE_5
            6 -> StatusCode.PROFILE_SWITCH_FAILURE_6
            7 -> StatusCode.PROFILE_SWITCH_FAILURE_7
            8 -> StatusCode.PROFILE_SWITCH_FAILURE_8
            9 -> StatusCode.PROFILE_SWITCH_FAILURE_9
            10 -> StatusCode.PROFILE_SWITCH_FAILURE_10
            11 -> StatusCode.PROFILE_SWITCH_FAILURE_11
            13 -> StatusCode.PROFILE_SWITCH_FAILURE_13
            14 -> StatusCode.PROFILE_SWITCH_FAILURE_14
            else -> throw NoWhenBranchMatchedException()
        }

        val status = NetflixStatus(statusCode)
        // A null source, or a source with a null message, leaves the status without a message.
        if (errorSource != null) {
            val message = errorSource.message
            if (message != null) {
                status.message = message
                status.showMessage = true
            }
        }

        return status
    }
}
