/*
 * Identifies a video by type name and integer id, with equality and hashing over both fields.
 * toString joins them as the prefix, the name, toStringSuffix, the id and a closing parenthesis,
 * using strings the companion decodes at class initialisation.
 */
package app.graphql5

public class VideoRef(
  public val typename: String,
  public val videoId: Int,
) {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(typename)
      append(toStringSuffix)
      append(videoId)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VideoRef) return false
      if (typename != other.typename) return false
      if (videoId != other.videoId) return false

      return true
  }

  override fun hashCode(): Int {
      var result = typename.hashCode()
      // An id of 7 with a name hash of 2 gives 31*2 + 7 = 69.
      result = 31 * result + videoId.hashCode()
      return result
  }

  public companion object {
      lateinit var toStringPrefix: String
      lateinit var toStringSuffix: String
      lateinit var typenameMessage: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          toStringPrefix = StringsData.decode("")
          toStringSuffix = StringsData.decode("")
          typenameMessage = StringsData.decode("")
      }
  }
}
