/*
 * A serializable value type for one selectable country phone code, with Gson field names so it can
 * be mapped from JSON. Equality and hashing use all three fields, and toString combines them with
 * fixed labels.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import util.StringJoiner
import com.google.gson.annotations.SerializedName
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCodesData.Companion.decode
import java.io.Serializable

data class PhoneCode(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String
) : Serializable {
    /**
     * Returns the country code, prefixed if the prefix is not already included.
     */
    val formattedCountryCode: String
        get() {
            return if (code.contains("")) code else "" + code
        }
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold over id, code and name, matching equals so that equal
        // instances always hash alike.
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneCode) return false
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (id != other.id) return false
        if (code != other.code) return false
        if (name != other.name) return false
        return true
    }

    override fun toString(): String {
        return StringJoiner.join(StringBuilder(toStringPrefix).append(id)
            .append(codeLabel).append(code)
            .append(nameLabel), name, ')')
    }

    companion object {
        /**
         * These labels are decoded once, when the companion object initializes.
         */
        private val toStringPrefix = decode("")
        private val codeLabel = decode("")
        private val nameLabel = decode("")
    }
}
