/*
 * Holds the list of AchievementResult values returned by a mutation as its Mutation.Data. Equality
 * compares that list, and toString builds on a prefix that the companion decodes once.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Mutation
import util.StringJoiner

data class AchievementsData(
  val ngpAchievement_unlockedMarkAsRead: List<AchievementResult>
) : Mutation.Data {
  override fun toString() = StringJoiner.join(StringBuilder(dataPrefix), ngpAchievement_unlockedMarkAsRead, ')')

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementsData) return false

    if (ngpAchievement_unlockedMarkAsRead != other.ngpAchievement_unlockedMarkAsRead) return false

    return true
  }

  override fun hashCode() = ngpAchievement_unlockedMarkAsRead.hashCode()

  companion object {
    // initStrings sets this when the companion initializes, so toString can read it without a
    // lateinit access failure.
    lateinit var dataPrefix: String
    lateinit var nullCheckMessage: String

    init {
      initStrings(false)
    }

    /** Decodes the string constants used by this class. */
    @JvmStatic
    fun initStrings(reinit: Boolean) {
      if(reinit) initStrings(false)
      nullCheckMessage = StringDecoder.decode("")
      dataPrefix = StringDecoder.decode("")
    }
  }
}
