package achievements.graphql

data class StringWithOptionalData(val text: String, val fragmentA: ConditionalFragmentA?, val fragmentB: ConditionalFragmentB?, val fragmentC: ConditionalFragmentC?)
