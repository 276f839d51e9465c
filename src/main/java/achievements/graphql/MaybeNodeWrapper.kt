package achievements.graphql

data class MaybeNodeWrapper(val aggregatedStat: NameWithFragment?)
