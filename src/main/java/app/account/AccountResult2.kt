/*
 * Immutable pair of optional account data and a status, compared by value over both fields.
 */
package app.account

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData

class AccountResult2(
    private val accountData: AccountData?,
    private val status: Status
) {
    fun getAccountData(): AccountData? {
        return this.accountData
    }

    fun getStatus(): Status {
        return this.status
    }

    override fun hashCode(): Int {
        // Adds the status hash to 31 times the account data hash, using 0 for null data, which
        // agrees with equals comparing the same two fields.
        return this.status.hashCode() + (accountData?.hashCode() ?: 0) * 0x1F
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AccountResult2) {
            return false
        }
        if (this.accountData != other.accountData) {
            return false
        }
        return this.status == other.status
    }

    override fun toString(): String {
        return (StringDecoder.decode("") + this.accountData +
                StringDecoder.decode("") + this.status + ')')
    }
}
