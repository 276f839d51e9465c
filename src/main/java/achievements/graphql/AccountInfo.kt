/*
 * Holds three optional connection flags and an optional list of profile guids.
 */
package achievements.graphql

data class AccountInfo(val rpcConnected: Boolean?, val steamConnected: Boolean?, val googlePlayConnected: Boolean?, val activeProfileGuids: List<String?>?)
