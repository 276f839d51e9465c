/*
 * Pairs a typename with a required ListData2 connection and gives them value-based equals,
 * hashCode and toString. The label strings used in toString are lateinit statics that the
 * companion init fills through initStrings.
 */
package app.graphql5

class EntityConnectionWrapper(
  val typename: String,
  val pinotEntityConnection: ListData2,
) {
  override fun toString() = "${connectionPrefix}${typename}${connectionSuffix}${pinotEntityConnection})"

  override fun equals(other: Any?) = this === other || other is EntityConnectionWrapper && typename == other.typename && pinotEntityConnection == other.pinotEntityConnection

  /**
   * Both fields are non-null, so both always feed the hash: 31 times the typename hash plus the
   * connection hash.
   */
  override fun hashCode() = 31 * typename.hashCode() + pinotEntityConnection.hashCode()
  companion object {
    private lateinit var connectionError: String
    private lateinit var connectionSuffix: String
    private lateinit var typenameError: String
    private lateinit var connectionPrefix: String

    init {
      initStrings(false)
    }

    // Passing true first runs the false path and then assigns again, so either argument leaves all
    // four strings set.
    @JvmStatic
    fun initStrings(reset: Boolean) {
      if (reset) { initStrings(false) }
      connectionError = StringsData.decode("")
      connectionSuffix = StringsData.decode("")
      typenameError = StringsData.decode("")
      connectionPrefix = StringsData.decode("")
    }

  }
}
