/*
 * Pairs an optional NameValue with a required ItemWithOptionals.
 */
package achievements.graphql

data class ImageMeta(val nameValue: NameValue?, val itemWithOptionals: ItemWithOptionals)
