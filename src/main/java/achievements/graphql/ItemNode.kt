package achievements.graphql

data class ItemNode(val typeName: String, val entry: FieldDataA?, val stringAndObject: StringAndObject?, val itemWrapper: ItemWrapper4?, val textNode: FieldDataY?)
