package achievements.graphql

data class OptionalItemHolder(val logoutResult: LogoutResult?)
