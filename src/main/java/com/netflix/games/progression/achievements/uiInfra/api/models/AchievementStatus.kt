/*
 * Defines the two achievement statuses and one shared ordering for them. In each class, compareTo
 * and compareStatus both route to AchievementStatusComparator.compareStatuses, so either way of
 * sorting gives the same order. Equality is per class and covers every constructor field, while
 * the ordering looks only at unlockedDate or hidden, so statuses that compare as 0 need not be
 * equal. toString uses companion strings from AchievementCount.decodeString.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

import java.util.Date
import util.text.ZenvaDexService

interface AchievementStatus : Comparable<AchievementStatus> {
    class UnlockedAchievementStatus(val unlockedDate: Date?, private val notified: Boolean) :
        AchievementStatus {
        companion object {
            @JvmField
            var unlockedToStringPrefix = AchievementCount.decodeString("")

            @JvmField
            var unlockedSeparator = AchievementCount.decodeString("")
        }

        override fun compareStatus(other: AchievementStatus) = AchievementStatusComparator.compareStatuses(this, other)

        override fun compareTo(other: AchievementStatus) = compareStatus(other)

        /**
         * A null unlockedDate contributes 0, and notified adds 1 when true, so notified affects
         * hashing and equality but never the ordering.
         */
        override fun hashCode(): Int {
            var result = unlockedDate?.hashCode() ?: 0
            result = 31 * result + (if (notified) 1 else 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnlockedAchievementStatus) return false

            if (unlockedDate != other.unlockedDate) return false
            if (notified != other.notified) return false

            return true
        }

        override fun toString(): String {
            return "$unlockedToStringPrefix$unlockedDate$unlockedSeparator$notified)"
        }

    }

    class HiddenAchievementStatus(private val type: ZenvaDexService, val hidden: Boolean) :
        AchievementStatus {
        companion object {
            @JvmField
            var hiddenToStringSeparator = AchievementCount.decodeString("")

            @JvmField
            var hiddenToStringPrefix = AchievementCount.decodeString("")

            @JvmField
            var typeParamName = AchievementCount.decodeString("")
        }

        override fun compareStatus(other: AchievementStatus) = AchievementStatusComparator.compareStatuses(this, other)

        override fun compareTo(other: AchievementStatus) = compareStatus(other)

        override fun hashCode(): Int {
            // type is hashed and checked in equals but ignored by compareStatuses, so two hidden
            // statuses with equal hidden flags sort as a tie whatever their type.
            var result = type.hashCode()
            result = 31 * result + (if (hidden) 1 else 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HiddenAchievementStatus) return false

            if (type != other.type) return false
            if (hidden != other.hidden) return false

            return true
        }

        override fun toString(): String {
            return "$hiddenToStringPrefix$type$hiddenToStringSeparator$hidden)"
        }


    }

    object AchievementStatusComparator {
        @JvmField
        var statusParamName = AchievementCount.decodeString("")

        // Unlocked achievements come before hidden ones; among unlocked, newer dates first and missing dates last.
        fun compareStatuses(status: AchievementStatus, other: AchievementStatus): Int {
            if (status is UnlockedAchievementStatus && other is HiddenAchievementStatus) return -1
            if (status is HiddenAchievementStatus && other is UnlockedAchievementStatus) return 1
            if (status is UnlockedAchievementStatus && other is UnlockedAchievementStatus) {
                // This is reached only when both are unlocked. If both dates are null, the block
                // is skipped and the method falls through to return 0.
                if (status.unlockedDate != null || other.unlockedDate != null) {
                    if (status.unlockedDate == null) return 1
                    if (other.unlockedDate == null) return -1
                    // Negating Date.compareTo puts newer dates first: a status dated the 5th
                    // against one dated the 1st gives -(1) = -1, so it sorts ahead.
                    return -status.unlockedDate.compareTo(other.unlockedDate)
                }
            }
            if (status is HiddenAchievementStatus && other is HiddenAchievementStatus) {
                if (status.hidden != other.hidden) {
                    // Among hidden statuses, hidden = true sorts after hidden = false.
                    return if (status.hidden) 1 else -1
                }
            }
            // Ties give 0, and so does any pair that involves some other AchievementStatus
            // implementation.
            return 0
        }
    }

    fun compareStatus(other: AchievementStatus): Int
}
