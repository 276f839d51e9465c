/*
 * Holds an image together with its typename, and builds its toString from texts kept in the
 * companion object.
 */
package app.graphql5

data class TypedImage(
  val __typename: String,
  val basicImage: StringPairData
) {
  /**
   * The prefix and separator come from companion fields, so they reflect whatever initStrings
   * loaded most recently.
   */
  override fun toString(): String = "$toStringPrefix${__typename}$separatorText$basicImage)"

  companion object {
    private var basicImageMessage: String = ""

    private var toStringPrefix: String = ""

    private var typenameMessage: String = ""

    private var separatorText: String = ""

    // Loads the texts used by the null checks and by toString.
    @JvmStatic
    fun initStrings(includeDecoys: Boolean = false) {
      if (includeDecoys) {
        initStrings()
      }
      basicImageMessage = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
      typenameMessage = StringsData.decode("")
      separatorText = StringsData.decode("")
    }

    /**
     * Runs when the companion is first initialised, so toString has its texts without any explicit
     * call.
     */
    init {
      initStrings()
    }
  }

}
