/*
 * Wraps a ProfileSwitchResult under profileSwitch, allowed to be null.
 */
package achievements.graphql

data class OptionalPayloadHolder(val profileSwitch: ProfileSwitchResult?)
