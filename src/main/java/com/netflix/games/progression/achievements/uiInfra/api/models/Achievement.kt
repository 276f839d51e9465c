/*
 * Models one UI achievement with its ordering, equality and text form. compareTo defers to the
 * AchievementStatus ordering and uses the title only on a tie, while equals and hashCode cover all
 * five fields, so two achievements with different ids can compare as 0 yet be unequal. toString
 * reads the companion strings, which come from AchievementCount.decodeString when the companion is
 * initialised.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

class Achievement(
    val achievementId: String,
    @JvmField val title: String,
    @JvmField val description: String,
    val imageUrl: String?,
    @JvmField val status: AchievementStatus
) : Comparable<Achievement> {

    /**
     * These are public mutable fields, so reassigning one changes later toString output.
     */
    companion object {
        @JvmField
        var firstArgName = AchievementCount.decodeString("")

        @JvmField
        var toStringPrefix = AchievementCount.decodeString("")

        @JvmField
        var thirdArgName = AchievementCount.decodeString("")

        @JvmField
        var cSeparator = AchievementCount.decodeString("")

        @JvmField
        var statusArgName = AchievementCount.decodeString("")

        @JvmField
        var bSeparator = AchievementCount.decodeString("")

        @JvmField
        var titleParamName = AchievementCount.decodeString("")

        @JvmField
        var dSeparator = AchievementCount.decodeString("")

        @JvmField
        var aSeparator = AchievementCount.decodeString("")

        @JvmField
        var compareParamName = AchievementCount.decodeString("")
    }

    /**
     * Example: when the statuses tie, titles "Beta" and "Alpha" fall to case-sensitive
     * String.compareTo, so "Alpha" sorts first.
     */
    override fun compareTo(other: Achievement) = status.compareStatus(other.status).let {
        if (it == 0) {
            title.compareTo(other.title)
        } else {
            it
        }
    }

    override fun hashCode(): Int {
        var result = 31 * achievementId.hashCode() + title.hashCode()
        result = 31 * result + description.hashCode()
        // A null imageUrl contributes 0, so the hash stays defined.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Achievement) return false

        if (achievementId != other.achievementId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (status != other.status) return false

        return true
    }

    override fun toString(): String {
        // A null imageUrl prints as "null", and the trailing parenthesis follows status.
        return "$toStringPrefix$achievementId$aSeparator$title$bSeparator$description$cSeparator$imageUrl$dSeparator$status)"
    }


}
