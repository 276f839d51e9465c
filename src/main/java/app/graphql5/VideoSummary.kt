/*
 * Holds a video's type name, numeric id, optional artwork and optional viewable details as a value
 * type: equals and hashCode cover all four fields, and toString joins them with labels that the
 * companion loads once.
 */
package app.graphql5

class VideoSummary(val __typename: String, val videoId: Int, val artwork: UrlKey?, val onViewable: RuntimeSecHolder?) {

    
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = (result * 31) + videoId.hashCode()
        // A null artwork or onViewable adds 0; with __typename hashing to 1, videoId 5 and both
        // optionals null, the result is ((1*31+5)*31+0)*31+0 = 34596.
        result = (result * 31) + (artwork?.hashCode() ?: 0)
        result = (result * 31) + (onViewable?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSummary) return false
        if (__typename != other.__typename) return false
if (videoId != other.videoId) return false
if (artwork != other.artwork) return false
if (onViewable != other.onViewable) return false
        return true
    }


    

    /**
     * String concatenation prints a null artwork or onViewable as the text null.
     */
    override fun toString(): String = headerLabel + __typename +videoIdLabel + videoId +artworkLabel + artwork +onViewableLabel + onViewable + ')'

    companion object {
init {
            this.initStrings()
        }
// Loads the encoded labels used by toString and the null check message.
fun initStrings(isFinal: Boolean = false){
            // With isFinal set, the nested call assigns the labels first, and the lines below
            // assign them again.
            if (isFinal){
               initStrings(false)
            }
            
	artworkLabel = StringsData.decode("")
typenameMessage = StringsData.decode("")
onViewableLabel = StringsData.decode("")
headerLabel = StringsData.decode("")
videoIdLabel = StringsData.decode("")

        }lateinit var videoIdLabel:String
lateinit var artworkLabel:String
lateinit var onViewableLabel:String
lateinit var headerLabel:String
lateinit var typenameMessage:String
    }
}
