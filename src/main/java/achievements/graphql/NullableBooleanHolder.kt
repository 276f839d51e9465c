package achievements.graphql

data class NullableBooleanHolder(val flag: Boolean?)
