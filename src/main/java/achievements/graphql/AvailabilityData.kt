package achievements.graphql

data class AvailabilityData(val typename: String, val itemWrapper: ItemWrapper2?, val availabilityField: AvailabilityField?)
