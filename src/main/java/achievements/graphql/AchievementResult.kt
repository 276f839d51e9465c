/*
 * Holds a result's type name plus three nullable variant fields (mark-as-read success,
 * unknown-achievement error and locked error) and prints them in declaration order.
 */
package achievements.graphql

public data class AchievementResult(
    public val __typename: String,
    public val onNGPAchievement_MarkAsReadSuccess: FieldData2?,
    public val onNGPAchievement_UnknownAchievementError: FieldData3?,
    public val onNGPAchievement_AchievementLockedError: AchievementMessage?,
) {
    /**
     * Each separator comes from the companion, and any absent variant prints as null.
     */
    public override fun toString(): String = StringBuilder(headerPrefix).append(__typename)
        .append(markAsReadSeparator).append(onNGPAchievement_MarkAsReadSuccess)
        .append(unknownErrorSeparator).append(onNGPAchievement_UnknownAchievementError)
        .append(lockedErrorSeparator).append(onNGPAchievement_AchievementLockedError)
        .append(')').toString()

    /**
     * These four labels are decoded when the companion class initialises and are shared by every
     * instance.
     */
    public companion object {
        private val lockedErrorSeparator: String = OptionalEntryHolder.decode("")

        private val headerPrefix: String = OptionalEntryHolder.decode("")

        private val markAsReadSeparator: String = OptionalEntryHolder.decode("")

        private val unknownErrorSeparator: String = OptionalEntryHolder.decode("")
    }
}
