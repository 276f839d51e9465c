/*
 * Pairs a title with an image treatment that may be absent.
 */
package app.graphql5

data class ContentData(val title: String, val image: TreatmentData?)
