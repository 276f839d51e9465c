/*
 * Wraps one nullable handle string as a value type, so two holders compare and hash by that string
 * alone, and the companion loads the toString label when the class is first initialized.
 */
package app.graphql5

class HandleHolder(val fullHandle: String?) {

    

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleHolder) return false
        if (fullHandle != other.fullHandle) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so every holder without a
        // handle hashes to 0 and equals every other such holder.
        return fullHandle.hashCode()
    }

    /**
     * String concatenation prints a null handle as the text null.
     */
    override fun toString(): String = fullHandleLabel + fullHandle + ')'

    companion object {
init {
            this.initStrings()
        }
// Loads the encoded label used by toString.
fun initStrings(isFinal: Boolean = false){
            if (isFinal){
               initStrings(false)
            }
            
	fullHandleLabel = StringsData.decode("")

        }lateinit var fullHandleLabel:String
    }
}
