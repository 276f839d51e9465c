/*
 * Immutable pair of an optional key and url with value equality. Both fields feed equals, hashCode
 * and a labelled toString.
 */
package app.graphql5

class KeyedUrl{
  val key: String?
  
  val url: String?
  constructor(key: String?, url: String?) {
    this.key = key
    this.url = url
  }
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is KeyedUrl) return false
    
    if(key != other.key) return false
    if(url != other.url) return false
    return true
  }
  
  /**
   * With key null and url set, the hash is just url.hashCode(), because the null key adds 0 before
   * the multiply.
   */
  override fun hashCode(): Int {
    var _h = 0
    _h = 31 * _h + (key?.hashCode() ?: 0)
    _h = 31 * _h + (url?.hashCode() ?: 0)
    return _h
  }
  
  override fun toString(): String = StringBuilder(TO_STRING_PREFIX)
      .append(key)
      .append(TO_STRING_SEPARATOR)
      .append(url)
      .append(')')
      .toString()
  
  companion object {
    private lateinit var TO_STRING_PREFIX: String
    
    private lateinit var TO_STRING_SEPARATOR: String
    
    // Assigns the labels once, on companion load, before any toString can run.
    init {
      initStrings(false)
    }
    
    private fun initStrings(before: Boolean) {
      if (before) {
        initStrings(false)
        return
      }
      TO_STRING_PREFIX = StringDecoder.decode("")
      TO_STRING_SEPARATOR = StringDecoder.decode("")
    }
  }
}
