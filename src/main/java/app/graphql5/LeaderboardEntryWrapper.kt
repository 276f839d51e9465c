/*
 * Pairs a leaderboard entry record with its type name so the two travel and compare as one value.
 * equals checks the name first and then the entry, and hashCode combines them in the same order.
 */
package app.graphql5

public class LeaderboardEntryWrapper(
  public val typename: String,
  public val leaderboardEntry: TaggedRecord,
) {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(typename)
      append(toStringSeparatorBeforeLeaderboardEntry)
      append(leaderboardEntry)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LeaderboardEntryWrapper) return false
      if (typename != other.typename) return false
      if (leaderboardEntry != other.leaderboardEntry) return false

      return true
  }

  override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + leaderboardEntry.hashCode()
      return result
  }

  public companion object {
      lateinit var toStringPrefix: String
      /**
       * Printed between the type name and the entry; the entry's own toString supplies the rest of
       * the text.
       */
      lateinit var toStringSeparatorBeforeLeaderboardEntry: String
      lateinit var leaderboardEntryMessage: String
      lateinit var typenameMessage: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          // Each piece comes from StringsData.decode, so StringsData's companion is initialised
          // before these assignments finish.
          toStringPrefix = StringsData.decode("")
          toStringSeparatorBeforeLeaderboardEntry = StringsData.decode("")
          leaderboardEntryMessage = StringsData.decode("")
          typenameMessage = StringsData.decode("")
      }
  }
}
