package achievements.graphql

data class ItemBadge(val kind: String, val itemId: String, val badge: Badge?)
