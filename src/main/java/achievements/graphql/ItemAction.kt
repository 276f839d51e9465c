package achievements.graphql

data class ItemAction(val enabled: Boolean?)
