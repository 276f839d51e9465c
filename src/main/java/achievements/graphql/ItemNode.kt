/*
 * Holds a type name and four optional results: success, rejected, invalid and blocked.
 */
package achievements.graphql

data class ItemNode(val typename: String, val successResult: FieldDataA?, val rejectedResult: StringAndObject?, val invalidResult: ItemWrapper4?, val blockedResult: FieldDataY?)
