/*
 * Holds a type name with optional ImageMeta and ImageSource parts.
 */
package achievements.graphql

data class ImageRef(val typename: String, val meta: ImageMeta?, val source: ImageSource?)
