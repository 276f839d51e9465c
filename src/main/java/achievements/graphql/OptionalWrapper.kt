package achievements.graphql

data class OptionalWrapper(val data: StringWithOptionalData?)
