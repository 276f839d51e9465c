/*
 * Holds a __typename with a nullable success payload and a nullable failure error. Equality and
 * hashing cover all three fields. toString joins them with a prefix and two separators that the
 * companion decodes on first use.
 */
package achievements.graphql

data class SSOLoginResult(
  val __typename: String,
  val onNGPSSOLoginSuccess: AccountPayload?,
  val onNGPSSOLoginFailure: LocalizedError?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SSOLoginResult) return false

    if (__typename != other.__typename) return false
    if (onNGPSSOLoginSuccess != other.onNGPSSOLoginSuccess) return false
    if (onNGPSSOLoginFailure != other.onNGPSSOLoginFailure) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null field adds 0, so with both nullable fields null the hash is 961 times the __typename
    // hash.
    result = 31 * result + (onNGPSSOLoginSuccess?.hashCode() ?: 0)
    result = 31 * result + (onNGPSSOLoginFailure?.hashCode() ?: 0)
    return result
  }

  /**
   * fieldSeparator3 precedes the success value and fieldSeparator2 precedes the failure value, so
   * swapping them changes the printed layout.
   */
  override fun toString() = StringBuilder(resultPrefix)
    .append(__typename)
    .append(fieldSeparator3)
    .append(onNGPSSOLoginSuccess)
    .append(fieldSeparator2)
    .append(onNGPSSOLoginFailure)
    .append(')')
    .toString()

  companion object {
    lateinit var nullCheckMessage: String
    lateinit var resultPrefix: String
    lateinit var fieldSeparator2: String
    lateinit var fieldSeparator3: String

    init {
      initStrings(false)
    }

    /** Decodes the string constants used by this class. */
    @JvmStatic
    fun initStrings(reinit: Boolean) {
      if(reinit) initStrings(false)
      nullCheckMessage = StringDecoder.decode("")
      resultPrefix = StringDecoder.decode("")
      fieldSeparator2 = StringDecoder.decode("")
      fieldSeparator3 = StringDecoder.decode("")
    }
  }
}
