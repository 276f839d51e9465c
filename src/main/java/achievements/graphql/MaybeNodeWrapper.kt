package achievements.graphql

data class MaybeNodeWrapper(val nameFragment: NameWithFragment?)
