package achievements.graphql

data class ThumbnailData(val tripleField: TripleFieldData?)
