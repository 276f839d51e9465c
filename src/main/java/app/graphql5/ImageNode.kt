/*
 * Pairs a type name with a basic image as an immutable value whose equality, hash and text form
 * all depend on both fields, with the toString labels set up in the companion before any instance
 * can print.
 */
package app.graphql5

class ImageNode(val __typename: String, val basicImage: StringPairData) {

    

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageNode) return false
        if (__typename != other.__typename) return false
if (basicImage != other.basicImage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Uses the 31-multiplier mix: with __typename hashing to 2 and basicImage to 7, the result
        // is 2*31+7 = 69, so swapping the field order would change every hash.
        result = (result * 31) + basicImage.hashCode()
        return result
    }

    /**
     * Each label comes before its field's value, and a closing parenthesis ends the text; the
     * labels are lateinit, and the companion init block loads them so they are set before this
     * runs.
     */
    override fun toString(): String = headerLabel + __typename +basicImageLabel + basicImage + ')'

    companion object {
init {
            this.initStrings()
        }
// Loads the encoded labels used by toString and the null check messages.
fun initStrings(isFinal: Boolean = false){
            if (isFinal){
               initStrings(false)
            }
            
	headerLabel = StringsData.decode("")
typenameMessage = StringsData.decode("")
basicImageMessage = StringsData.decode("")
basicImageLabel = StringsData.decode("")

        }lateinit var headerLabel:String
lateinit var typenameMessage:String
lateinit var basicImageMessage:String
lateinit var basicImageLabel:String
    }
}
