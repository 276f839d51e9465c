package achievements.graphql

data class RequiredObject(val details: Details)
