/*
 * Carries a type name with two nullable parts, OptionalItemA and OptionalItem3.
 */
package achievements.graphql

data class ItemWithOptionals(val __typename: String, val optionalItemA: OptionalItemA?, val optionalItem3: OptionalItem3?)
