/*
 * Holds a typename with two nullable action fields and gives them value semantics. Hashing counts
 * a missing action as 0, and equality compares nulls directly. Two instances with the same
 * typename and both actions absent are therefore equal and hash alike. The text form uses
 * companion label strings that are set when the class loads.
 */
package app.graphql5

class PinotNavigateActions(
  val typename: String,
  val onPinotNavigateToAppStoreAction: TypenamePackage?,
  val onPinotNavigateToNetflixAppAction: TypenameBox?,
) {
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (onPinotNavigateToAppStoreAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToNetflixAppAction?.hashCode() ?: 0)
    return result
  }

  override fun equals(`other`: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is PinotNavigateActions) {
      return false
    }
    if (this.typename != other.typename) {
      return false
    }
    if (this.onPinotNavigateToAppStoreAction != other.onPinotNavigateToAppStoreAction) {
      return false
    }
    if (this.onPinotNavigateToNetflixAppAction != other.onPinotNavigateToNetflixAppAction) {
      return false
    }
    return true
  }

  /**
   * Produces the prefix, the typename, a label, the first action, a second label, the second
   * action and a closing parenthesis. Absent actions print as null.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(afterTypenameText).append(onPinotNavigateToAppStoreAction).append(beforeNetflixText).append(onPinotNavigateToNetflixAppAction).append(')').toString()

  companion object {
    lateinit var afterTypenameText: String

    lateinit var toStringPrefix: String

    lateinit var beforeNetflixText: String

    lateinit var typenameMessage: String

    init {
      initStrings(false)
    }

    fun initStrings(initFirst: Boolean) {
      if (initFirst) initStrings(false)
      afterTypenameText = StringsData.decode("")
      typenameMessage = StringsData.decode("")
      beforeNetflixText = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
    }
  }
}
