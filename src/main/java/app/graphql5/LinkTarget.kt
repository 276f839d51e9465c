/*
 * Pairs two nullable strings, compares and hashes them field by field, and renders them in
 * toString between labels that are decoded when the companion is initialised.
 */
package app.graphql5

import util.StringJoiner

class LinkTarget(
    val universalLinkUri: String?,
    val displaySubtitle: String?
) {
  /**
   * StringBuilder appends a null universalLinkUri as the text null.
   */
  override fun toString() = StringJoiner.appendAndBuild(
      StringBuilder(linkPrefix)
          .append(universalLinkUri)
          .append(separatorLabel),
      displaySubtitle,
      ')'
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LinkTarget) return false

    if (universalLinkUri != other.universalLinkUri) return false
    if (displaySubtitle != other.displaySubtitle) return false

    return true
  }

  /**
   * A null field adds 0, so two LinkTargets with both fields null hash to 0 and are equal.
   */
  override fun hashCode(): Int {
    var result = universalLinkUri?.hashCode() ?: 0
    result = 31 * result + (displaySubtitle?.hashCode() ?: 0)
    return result
  }

  private companion object {
    lateinit var linkPrefix: String
    lateinit var separatorLabel: String

    init {
      val force = false
      initStrings(force)
    }

    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      linkPrefix = StringsData.decode("")
      separatorLabel = StringsData.decode("")
    }
  }
}
