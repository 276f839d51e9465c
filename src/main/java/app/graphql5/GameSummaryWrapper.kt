/*
 * Wraps a game summary fragment together with its type name as one value, with equality, hashing
 * and toString built from both fields. toString reads toStringPrefix and toStringMiddle, which the
 * companion's init block assigns during class initialisation, before any constructor runs.
 */
package app.graphql5

public class GameSummaryWrapper(
  public val typename: String,
  public val gameSummary: ListFragmentData,
) {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(typename)
      append(toStringMiddle)
      append(gameSummary)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GameSummaryWrapper) return false
      if (typename != other.typename) return false
      // Equality delegates to the summary's own equals, so two wrappers match only if their
      // summaries do.
      if (gameSummary != other.gameSummary) return false

      return true
  }

  override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + gameSummary.hashCode()
      return result
  }

  public companion object {
      lateinit var typenameMessage: String
      lateinit var toStringPrefix: String
      lateinit var toStringMiddle: String
      lateinit var gameSummaryMessage: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          typenameMessage = StringsData.decode("")
          toStringPrefix = StringsData.decode("")
          toStringMiddle = StringsData.decode("")
          gameSummaryMessage = StringsData.decode("")
      }
  }
}
