package com.netflix.mediaclient.util

import com.netflix.mediaclient.StatusCode

/** Classification of status codes. */
object ErrorChecks {
    /** Network failures are the codes -400..-499. */
    @JvmStatic
    fun isNetworkError(code: StatusCode?): Boolean = code != null && code.value in -499..-400
}
