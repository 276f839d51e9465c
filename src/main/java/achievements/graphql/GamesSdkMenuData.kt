/*
 * Apollo query data holding one nullable menu page; its text form is a decoded prefix, the page or
 * null, and a closing parenthesis.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

public data class GamesSdkMenuData(
    public val pinotGamesSdkMenuPage: ConditionalObject2?,
) : Query.Data {
    public override fun toString(): String =
        StringBuilder(menuPrefix).append(pinotGamesSdkMenuPage).append(')').toString()

    public companion object {
        private val menuPrefix: String = OptionalEntryHolder.decode("")
    }
}
