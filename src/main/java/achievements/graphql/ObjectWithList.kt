package achievements.graphql

data class ObjectWithList(val conditionalField: ConditionalHolder?, val namedOptionals: List<GlobalAsset?>?)
