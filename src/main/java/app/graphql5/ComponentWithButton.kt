/*
 * Pairs a type name with a SummaryFragmentData and gives them value semantics. equals and hashCode
 * both use the two fields. toString wraps the fields in labels that are built once, when the
 * companion object is initialised.
 */
package app.graphql5

/**
 * A component with a button
 */
class ComponentWithButton{
  /**
   * The type name of this component
   */
  val typename: String
  
  /**
   * The button within the component
   */
  val pinotButton: SummaryFragmentData
  constructor(typename: String, pinotButton: SummaryFragmentData) {
    this.typename = typename
    this.pinotButton = pinotButton
  }
  
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is ComponentWithButton) return false
    
    if(typename != other.typename) return false
    if(pinotButton != other.pinotButton) return false
    return true
  }
  
  /**
   * Starting from 0, the result is 31 * typename.hashCode() + pinotButton.hashCode(), wrapping on
   * Int overflow.
   */
  override fun hashCode(): Int {
    var _h = 0
    _h = 31 * _h + typename.hashCode()
    _h = 31 * _h + pinotButton.hashCode()
    return _h
  }
  
  override fun toString(): String = StringBuilder(TO_STRING_PREFIX)
      .append(typename)
      .append(TO_STRING_SEPARATOR)
      .append(pinotButton)
      .append(')')
      .toString()
  
  companion object {
    private lateinit var TO_STRING_PREFIX: String
    
    private lateinit var TO_STRING_SEPARATOR: String
    
    // Fills the lateinit labels when the class loads, so toString never reads an unassigned one.
    // Reading an unassigned one would throw UninitializedPropertyAccessException.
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
