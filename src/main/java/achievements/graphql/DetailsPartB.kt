/*
 * Holds six required integers as one immutable, content-compared value.
 */
package achievements.graphql

data class DetailsPartB(val normalNotificationVolume: Int, val height: Int, val expGainsEnabled: Int, val isHdrSetting: Int, val showUnlockedGames: Int, val showLockedGames: Int)
