package achievements.graphql

data class NestedObjectData(val typename: String, val container: ContainerWrapper?, val fieldData: FieldData4?)
