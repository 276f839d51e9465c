/*
 * A value holder that pairs a typename with a ListData2 connection and gives the pair value
 * equality and a text form. equals and hashCode both use exactly these two fields, so equal
 * objects hash alike. toString builds its text from companion strings that initStrings fills when
 * the companion is first loaded.
 */
package app.graphql5

class EntityConnectionData(
  val typename: String,
  val pinotEntityConnection: ListData2,
) {
  override fun equals(`other`: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is EntityConnectionData) {
      return false
    }
    if (this.typename != other.typename) {
      return false
    }
    if (this.pinotEntityConnection != other.pinotEntityConnection) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // This uses the usual multiply-by-31 combine. For example, a typename hash of 5 and a
    // connection hash of 2 give 31*5+2 = 157.
    result = 31 * result + (pinotEntityConnection.hashCode())
    return result
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(closingText).append(pinotEntityConnection).append(')').toString()

  companion object {
    lateinit var toStringPrefix: String

    lateinit var typenameMessage: String

    lateinit var closingText: String

    lateinit var fragmentMessage: String

    init {
      initStrings(false)
    }

    fun initStrings(initFirst: Boolean) {
      if (initFirst) initStrings(false)
      toStringPrefix = StringsData.decode("")
      typenameMessage = StringsData.decode("")
      closingText = StringsData.decode("")
      fragmentMessage = StringsData.decode("")
    }
  }
}
