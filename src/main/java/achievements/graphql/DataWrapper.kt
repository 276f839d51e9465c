package achievements.graphql

data class DataWrapper(val cursorContents: IdWithBody?)
