/*
 * Holds a StatusCode and optional AccountData as one value, with equality, hashing and a text form
 * built from both. The prefix and separator used in the text form come from companion strings
 * decoded when the companion is initialized.
 */
package app.account

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData

class AccountResult(private val status: StatusCode, private val accountData: AccountData?) {


    fun getAccountData(): AccountData? {
        return accountData
    }

    fun getStatus(): StatusCode {
        return status
    }

    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is AccountResult) return false
        val result=other
        if (status!=result.status) return false
        if (accountData!=result.accountData) return false
        return true
    }

    /**
     * A null accountData contributes 0, so two results that are equal under equals, including ones
     * where both have null data, hash alike.
     */
    override fun hashCode(): Int = 31*status.hashCode()+(accountData?.hashCode()?:0)

    override fun toString(): String = buildString { append(toStringPrefix); append(status); append(toStringSeparator); append(accountData); append(')') }

    companion object {
        var toStringPrefix: String = ""
        var nullCheckMessage: String = ""
        var toStringSeparator: String = ""

        // Decodes the string constants used by this class.
        fun initStrings(z: Boolean) {
            if (z) {
                // Passing true runs the assignments twice, once in the nested call and once below,
                // while false runs them once.
                initStrings(false)
            }
            toStringPrefix = StringDecoder3.decode("")
            nullCheckMessage = StringDecoder3.decode("")
            toStringSeparator = StringDecoder3.decode("")
        }

        init {
            initStrings(false)
        }


    }
}
