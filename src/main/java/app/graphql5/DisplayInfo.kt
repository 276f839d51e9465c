/*
 * Immutable holder for an optional id, display name and displayable flag. It has equality, hashing
 * and a labelled toString over all three fields. Any field may be null; two instances whose fields
 * are all null are equal and hash to 0.
 */
package app.graphql5

class DisplayInfo{
  val id: Int?
  
  val displayName: String?
  
  val isDisplayable: Boolean?
  constructor(
    id: Int?,
    displayName: String?,
    isDisplayable: Boolean?
  ) {
    this.id = id
    this.displayName = displayName
    this.isDisplayable = isDisplayable
  }
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is DisplayInfo) return false
    
    if(id != other.id) return false
    if(displayName != other.displayName) return false
    if(isDisplayable != other.isDisplayable) return false
    return true
  }
  
  /**
   * Folds in each field with 31 as the multiplier and 0 for null. For id = 1 and the rest null,
   * the steps give 1, 31, then 961.
   */
  override fun hashCode(): Int {
    var _h = 0
    _h = 31 * _h + (id?.hashCode() ?: 0)
    _h = 31 * _h + (displayName?.hashCode() ?: 0)
    _h = 31 * _h + (isDisplayable?.hashCode() ?: 0)
    return _h
  }
  
  override fun toString(): String = StringBuilder(TO_STRING_PREFIX)
      .append(id)
      .append(DISPLAY_NAME_LABEL)
      .append(displayName)
      .append(IS_DISPLAYABLE_LABEL)
      .append(isDisplayable)
      .append(')')
      .toString()
  
  companion object {
    private lateinit var TO_STRING_PREFIX: String
    
    private lateinit var DISPLAY_NAME_LABEL: String
    
    private lateinit var IS_DISPLAYABLE_LABEL: String
    
    // Assigns the toString labels once, when the companion is first loaded.
    init {
      initStrings(false)
    }
    
    private fun initStrings(before: Boolean) {
      if (before) {
        initStrings(false)
        return
      }
      TO_STRING_PREFIX = StringDecoder.decode("")
      DISPLAY_NAME_LABEL = StringDecoder.decode("")
      IS_DISPLAYABLE_LABEL = StringDecoder.decode("")
    }
  }
}
