/*
 * Pairs a nullable LeaderboardSection with a required type name.
 */
package achievements.graphql

data class OptionalEntryValue(val section: LeaderboardSection?, val typename: String)
