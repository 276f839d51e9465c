package achievements.graphql

data class AvailabilityField(val alertData: AlertData?)
