/*
 * Holds one optional payload as Apollo fragment data, with equality and hash based on that payload
 * alone. The companion's init sets the toString prefix from StringsData when the class loads,
 * before any toString call can read the lateinit field.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class ContainerFragmentData(val payload: LinkTarget?) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContainerFragmentData) return false
    if (payload != other.payload) return false
    return true
  }

  override fun hashCode(): Int {
    // A null payload hashes to 0, so two instances without a payload compare and hash alike.
    return payload?.hashCode() ?: 0
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(payload).append(')').toString()

  companion object {
    private  lateinit var toStringPrefix: String
    init {
      initStrings(false)
    }

    public fun initStrings(reinit:Boolean) {
      if (reinit) {
        initStrings(false)
      }
      toStringPrefix=StringsData.decode("")
    }
  }
}
