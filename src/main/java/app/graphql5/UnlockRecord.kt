/*
 * Stores a required unlock value and an optional marked-read value, both typed Any, with equality
 * and hashing over the pair.
 */
package app.graphql5

/**
 * Represents an unlock record
 */
class UnlockRecord{
  val unlockedAt: Any
  
  val markedReadAt: Any?
  constructor(unlockedAt: Any, markedReadAt: Any?) {
    this.unlockedAt = unlockedAt
    this.markedReadAt = markedReadAt
  }
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is UnlockRecord) return false
    
    // Comparison uses each stored value's own equals, so the result depends on the runtime types
    // put there.
    if(unlockedAt != other.unlockedAt) return false
    if(markedReadAt != other.markedReadAt) return false
    return true
  }
  
  /**
   * unlockedAt is required and hashed directly. A null markedReadAt adds 0, which gives 31 *
   * unlockedAt.hashCode().
   */
  override fun hashCode(): Int {
    var _h = 0
    _h = 31 * _h + unlockedAt.hashCode()
    _h = 31 * _h + (markedReadAt?.hashCode() ?: 0)
    return _h
  }
  
  override fun toString(): String = buildString {
      append(TO_STRING_PREFIX)
      append(unlockedAt)
      append(TO_STRING_SEPARATOR)
      append(markedReadAt)
      append(')')
    }
  
  companion object {
    private lateinit var TO_STRING_PREFIX: String
    
    private lateinit var TO_STRING_SEPARATOR: String
    
    /**
     * Assigns both labels once, on companion load, before toString can read them.
     */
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
