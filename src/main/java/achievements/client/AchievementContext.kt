/*
 * Holds an error reporter and a GraphQL repository for achievement work, and decodes one message
 * string when the class is first loaded.
 */
package achievements.client

import achievements.reporting.ErrorReporterProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class AchievementContext(val reporter: ErrorReporterProvider) : AchievementRepository {

    /**
     * Must be assigned before any read; reading it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: GraphQLRepository

    companion object {
        private lateinit var reporterNullMessage: String
        init {
            initStrings(false)
        }

        // Decodes the string constants used by this class.
        @JvmStatic
        fun initStrings(recursing: Boolean) {
            if (recursing) {
                initStrings(false)
            }
            reporterNullMessage = StringDecoder.decode("")
        }
    }
}
