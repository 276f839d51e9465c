package achievements.graphql

data class AccountResponse(val ssoLoginResult: SSOLoginResult?)
