package achievements.graphql

data class ItemWrapper(val slotProgressResult: SlotProgressResult?)
