/*
 * Holds a typename plus a TextData fragment, and supplies value equality, hashing and a labelled
 * text form. The labels come from companion strings that are loaded when the class initialises.
 */
package app.graphql5

class GamesSdkTrackingData(
  val typename: String,
  val pinotGamesSdkPageTrackingInfoFragment: TextData,
) {
  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Mixes in the hash of the fragment's value field. For example, a typename hash of 1 and a
    // value hash of 0 give 31*1+0 = 31.
    result = 31 * result + (pinotGamesSdkPageTrackingInfoFragment.value.hashCode())
    return result
  }

  override fun equals(`other`: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GamesSdkTrackingData) {
      return false
    }
    if (this.typename != other.typename) {
      return false
    }
    if (this.pinotGamesSdkPageTrackingInfoFragment != other.pinotGamesSdkPageTrackingInfoFragment) {
      return false
    }
    return true
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(closingText).append(pinotGamesSdkPageTrackingInfoFragment).append(')').toString()

  companion object {
    lateinit var closingText: String

    lateinit var fragmentMessage: String

    lateinit var toStringPrefix: String

    lateinit var typenameMessage: String

    init {
      initStrings(false)
    }

    // Passing true runs the assignment pass once through the recursive call and then again, so
    // both paths end with the same values in all four fields.
    fun initStrings(initFirst: Boolean) {
      if (initFirst) initStrings(false)
      fragmentMessage = StringsData.decode("")
      typenameMessage = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
      closingText = StringsData.decode("")
    }
  }
}
