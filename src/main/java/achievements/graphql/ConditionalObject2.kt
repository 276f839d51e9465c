/*
 * Pairs possibleTypesName with an optional PageQueryNode result fragment.
 */
package achievements.graphql

data class ConditionalObject2(val possibleTypesName: String, val resultFragment: PageQueryNode?)
