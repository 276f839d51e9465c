package achievements.graphql

data class ObjectValue(val list: List<ObjectEntryValue?>?)
