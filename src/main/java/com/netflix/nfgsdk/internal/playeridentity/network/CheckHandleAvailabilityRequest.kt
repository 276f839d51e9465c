/*
 * Holds the outcome of a handle availability check: a status plus an optional alert, compared by
 * value rather than identity.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import autohandle.AvailabilityStatus
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * Checks if a handle is available.
 */
class CheckHandleAvailabilityRequest {
    class Result(val status: AvailabilityStatus, val alert: AlertFields?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (status != other.status) return false
            if (alert != other.alert) return false

            return true
        }

        /**
         * Combines the status and alert hashes with multiplier 31, where a null alert adds 0, so
         * results that compare equal hash equally.
         */
        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "" + status +
                    "" + alert +
                    ")"
        }
    }
}
