/*
 * Holds a __typename and three nullable on-prefixed fields. Equality, hashing and toString all
 * walk the four fields in the same declared order. toString's separators are decoded once, when
 * the companion initializes.
 */
package achievements.graphql

data class PublicUserResult(
  val __typename: String,
  val onNGPPublicUser: PlayerPublicIdentity?,
  val onNGPPublicUserNotFoundError: ItemBadge?,
  val onNGPPublicUserLookupError: UserDescription?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PublicUserResult) return false

    if (__typename != other.__typename) return false
    if (onNGPPublicUser != other.onNGPPublicUser) return false
    if (onNGPPublicUserNotFoundError != other.onNGPPublicUserNotFoundError) return false
    if (onNGPPublicUserLookupError != other.onNGPPublicUserLookupError) return false

    return true
  }

  /**
   * Folds each field with the multiplier 31 and counts a null field as 0. With all three nullable
   * fields null, the result is 29791 times the __typename hash, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onNGPPublicUser?.hashCode() ?: 0)
    result = 31 * result + (onNGPPublicUserNotFoundError?.hashCode() ?: 0)
    result = 31 * result + (onNGPPublicUserLookupError?.hashCode() ?: 0)
    return result
  }

  override fun toString() = StringBuilder(resultPrefix)
    .append(__typename)
    .append(fieldSeparator1)
    .append(onNGPPublicUser)
    .append(fieldSeparator2)
    .append(onNGPPublicUserNotFoundError)
    .append(fieldSeparator4)
    .append(onNGPPublicUserLookupError)
    .append(')')
    .toString()

  companion object {
    lateinit var resultPrefix: String
    lateinit var fieldSeparator1: String
    lateinit var fieldSeparator2: String
    lateinit var fieldSeparator4: String
    lateinit var nullCheckMessage: String

    init {
      initStrings(false)
    }

    /** Decodes the string constants used by this class. */
    @JvmStatic
    fun initStrings(reinit: Boolean) {
      // With reinit true, the nested call assigns every field first, and the lines below then
      // assign each of them a second time.
      if(reinit) initStrings(false)
      fieldSeparator1 = StringDecoder.decode("")
      nullCheckMessage = StringDecoder.decode("")
      fieldSeparator2 = StringDecoder.decode("")
      resultPrefix = StringDecoder.decode("")
      fieldSeparator4 = StringDecoder.decode("")
    }
  }
}
