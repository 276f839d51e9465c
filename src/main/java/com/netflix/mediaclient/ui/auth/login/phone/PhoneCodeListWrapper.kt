/*
 * Pairs a PhoneCode with a flag marking it as the user's current location, one per country list
 * row. Equality, hashing and toString all cover both fields.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import com.netflix.mediaclient.ui.auth.login.phone.PhoneCodesData.Companion.decode
import java.io.Serializable

data class PhoneCodeListWrapper(val phoneCode: PhoneCode, val currentLocation: Boolean): Serializable {

    override fun hashCode(): Int {
        var result = phoneCode.hashCode()
        // The flag adds 1 or 0, so the same code hashes differently with and without the flag.
        result = 31 * result + if (currentLocation) 1 else 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneCodeListWrapper) return false
        if (phoneCode != other.phoneCode) return false
        if (currentLocation != other.currentLocation) return false
        return true
    }

    override fun toString(): String {
        // Output is the prefix, then the phone code's own toString, the separator, the flag, and a
        // closing ')'.
        return StringBuilder(toStringPrefix).append(phoneCode).append(toStringSeparator).append(currentLocation).append(')').toString()
    }
    companion object {
        private val toStringPrefix = decode("")
        private val toStringSeparator = decode("")
    }
}
