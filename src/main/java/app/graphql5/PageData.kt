/*
 * A Fragment.Data value type for a page entry, with a required typename, title and key plus nine
 * optional parts such as badge, rating, image and tracking. equals, hashCode and toString each
 * cover all twelve constructor fields in declaration order, so two instances are equal only when
 * every field matches. The text form interleaves the field values with companion label strings
 * that initStrings loads when the companion initialises.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class PageData(
  val typename: String,
  val title: String,
  val key: String,
  val subtitle: String?,
  val badge: TrackFeature2?,
  val description: String?,
  val rating: HomeSections?,
  val image: SingleStringFragmentData?,
  val metadata: SingleFieldData2?,
  val tracking: SingleFieldData?,
  val artwork: PayloadData?,
  val extra: WrapperFragmentData2?,
) : Fragment.Data {
  /**
   * Folds each field into the running hash with multiplier 31, using 0 for a null. For example, a
   * typename hash of 2 and a title hash of 3 give 31*2+3 = 65 before key is mixed in.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (title.hashCode())
    result = 31 * result + (key.hashCode())
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + (badge?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (rating?.hashCode() ?: 0)
    result = 31 * result + (image?.hashCode() ?: 0)
    // metadata is nullable but needs no elvis here, because Kotlin's hashCode on a nullable
    // receiver returns 0 for null.
    result = 31 * result + (metadata.hashCode())
    result = 31 * result + (tracking?.hashCode() ?: 0)
    result = 31 * result + (artwork?.hashCode() ?: 0)
    result = 31 * result + (extra?.hashCode() ?: 0)
    return result
  }

  /**
   * Returns at the first differing field, checked in declaration order. A null optional field
   * compares equal only to another null.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) {
      return true
    }
    if (o !is PageData) {
      return false
    }
    if (this.typename != o.typename) {
      return false
    }
    if (this.title != o.title) {
      return false
    }
    if (this.key != o.key) {
      return false
    }
    if (this.subtitle != o.subtitle) {
      return false
    }
    if (this.badge != o.badge) {
      return false
    }
    if (this.description != o.description) {
      return false
    }
    if (this.rating != o.rating) {
      return false
    }
    if (this.image != o.image) {
      return false
    }
    if (this.metadata != o.metadata) {
      return false
    }
    if (this.tracking != o.tracking) {
      return false
    }
    if (this.artwork != o.artwork) {
      return false
    }
    if (this.extra != o.extra) {
      return false
    }
    return true
  }

  override fun toString(): String {
    val stringBuilder = StringBuilder(toStringPrefix)
    // Each label comes just before the value that follows it. Null optional fields are appended by
    // StringBuilder as the text null.
    stringBuilder.append(typename).append(bLabel).append(title).append(cLabel).append(key)
        .append(dLabel).append(subtitle).append(eLabel).append(badge).append(fLabel)
        .append(description).append(gLabel).append(rating).append(hLabel).append(image)
        .append(jLabel).append(metadata).append(iLabel).append(tracking).append(kLabel)
        .append(artwork).append(closingText)
    stringBuilder.append(extra).append(')')
    return stringBuilder.toString()
  }

  companion object {
    lateinit var bMessage: String

    lateinit var dLabel: String

    lateinit var kLabel: String

    lateinit var closingText: String

    lateinit var cMessage: String

    lateinit var eLabel: String

    lateinit var hLabel: String

    lateinit var jLabel: String

    lateinit var gLabel: String

    lateinit var cLabel: String

    lateinit var iLabel: String

    lateinit var toStringPrefix: String

    lateinit var bLabel: String

    lateinit var typenameMessage: String

    lateinit var fLabel: String

    init {
      initStrings(false)
    }

    /**
     * Reassigns all fifteen label fields. With true, the whole pass runs twice, the first time
     * through the recursive call.
     */
    fun initStrings(initFirst: Boolean) {
      if (initFirst) initStrings(false)
      closingText = StringsData.decode("")
      jLabel = StringsData.decode("")
      toStringPrefix = StringsData.decode("")
      dLabel = StringsData.decode("")
      iLabel = StringsData.decode("")
      cLabel = StringsData.decode("")
      eLabel = StringsData.decode("")
      gLabel = StringsData.decode("")
      fLabel = StringsData.decode("")
      hLabel = StringsData.decode("")
      typenameMessage = StringsData.decode("")
      cMessage = StringsData.decode("")
      bLabel = StringsData.decode("")
      bMessage = StringsData.decode("")
      kLabel = StringsData.decode("")
    }
  }
}
