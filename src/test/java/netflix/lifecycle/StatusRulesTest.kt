/*
 * Pins the status rules other code relies on: success versus error versus neither, equality of
 * login-failure statuses by code, the ordinal positions of StatusCode entries, which codes count
 * as network errors, and what StatusBundleParser falls back to for an empty Bundle.
 */
package netflix.lifecycle

import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.util.ErrorChecks
import com.netflix.mediaclient.util.StatusBundleParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusRulesTest {

    @Test
    fun okSucceedsNegativeCodesAreErrorsAndStatesAreNeither() {
        assertTrue(StatusCodes.OK.isSucceeded && !StatusCodes.OK.isError)
        assertTrue(!StatusCodes.NOT_READY.isSucceeded && !StatusCodes.NOT_READY.isError)
        val failure = NetflixStatus(StatusCode.NETWORK_ERROR)
        assertTrue(failure.isError && !failure.succeeded())
    }

    @Test
    fun aLoginFailureMatchesTheFixedStatusOfItsCode() {
        // A status carrying a server message still equals the fixed status for its code, and not
        // the fixed status of a different code.
        val fromServer = NetflixStatus(StatusCodes.STATUS_FOR_REASON_4.statusCode).apply { message = "wrong" }
        assertEquals(StatusCodes.INCORRECT_PASSWORD, fromServer)
        assertFalse(StatusCodes.NO_PASSWORD == fromServer)
    }

    @Test
    fun codesSitAtThePositionsCallersMatch() {
        // values() returns entries in ordinal order. Inserting or moving an entry ahead of any
        // index below shifts the positions callers match and fails this test.
        val at = StatusCode.values()
        assertEquals(StatusCode.ACCOUNT_NOT_FOUND_PHONE, at[13])
        assertEquals(StatusCode.INCORRECT_PASSWORD, at[17])
        assertEquals(StatusCode.NO_PASSWORD, at[18])
        assertTrue((57..59).all { at[it].value in -119..-90 })
        assertEquals(listOf(StatusCode.PROFILE_ERROR_CODE_1, StatusCode.PROFILE_ERROR_CODE_2), listOf(at[95], at[96]))
        assertEquals(StatusCode.PROFILE_ERROR_CODE_3, at[100])
        assertEquals(StatusCode.PROFILE_ERROR_CODE_4, at[140])
        assertTrue(ErrorChecks.isNetworkError(StatusCode.SOCKET_TIMEOUT))
        assertFalse(ErrorChecks.isNetworkError(StatusCode.SERVER_ERROR))
    }

    @Test
    fun aBundleWithoutAStatusGivesTheDefaultCodeOrTheDefaultStatus() {
        assertEquals(StatusCode.NETWORK_ERROR, StatusBundleParser.statusFromBundle(Bundle(), StatusCode.NETWORK_ERROR.value).statusCode)
        // With an unrecognised default code and no status in the bundle, the parser falls back to
        // the shared defaultStatus.
        assertEquals(StatusCodes.defaultStatus, StatusBundleParser.statusFromBundle(Bundle(), 12345))
    }
}
