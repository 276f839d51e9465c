/*
 * Holds one profile's id and name, with an optional image, about text and trivia text.
 */
package app.graphql5

data class ProfileData(val id: String, val name: String, val image: ArtworkWrapper?, val about: String?, val trivia: String?)
