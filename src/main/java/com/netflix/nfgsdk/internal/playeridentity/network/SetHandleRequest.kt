/*
 * Carries the result of setting a player handle: an availability status, the assigned handle if
 * any and an optional alert, with equality decided by all three values.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import autohandle.AvailabilityStatus
import achievements.graphql.NamedValue3
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * Sets handle for requested player identity.
 */
class SetHandleRequest {
    class Result(val status: AvailabilityStatus, val handle: NamedValue3?, val alert: AlertFields?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (status != other.status) return false
            if (handle != other.handle) return false
            if (alert != other.alert) return false

            return true
        }

        /**
         * Folds each field's hash in declaration order with multiplier 31, where a null handle or
         * alert adds 0, so results with equal fields always hash alike.
         */
        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + (handle?.hashCode() ?: 0)
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "" + status +
                    "" + handle +
                    "" + alert +
                    ")"
        }
    }
}
