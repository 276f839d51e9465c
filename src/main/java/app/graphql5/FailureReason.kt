/*
 * Wraps one optional reason string with value equality. Two instances are equal when their reasons
 * match or both are null, and the hash is reason.hashCode(), or 0 for null. toString puts the
 * reason between a label and ')'.
 */
package app.graphql5

class FailureReason{
  val reason: String?
  constructor(reason: String?) {
    this.reason = reason
  }
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is FailureReason) return false
    
    if(reason != other.reason) return false
    return true
  }
  
  override fun hashCode(): Int {
    var _h = 0
    _h = 31 * _h + (reason?.hashCode() ?: 0)
    return _h
  }
  
  override fun toString(): String = StringBuilder(TO_STRING_PREFIX)
      .append(reason)
      .append(')')
      .toString()
  
  companion object {
    private lateinit var TO_STRING_PREFIX: String
    
    init {
      initStrings(false)
    }
    
    private fun initStrings(before: Boolean) {
      if (before) {
        initStrings(false)
        return
      }
      TO_STRING_PREFIX = StringDecoder.decode("")
    }
  }
}
