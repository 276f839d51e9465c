package achievements.graphql

data class ObjectValue2(val handleSuggestion: HandleSuggestion)
