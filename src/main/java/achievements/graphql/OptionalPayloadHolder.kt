package achievements.graphql

data class OptionalPayloadHolder(val result: ProfileSwitchResult?)
