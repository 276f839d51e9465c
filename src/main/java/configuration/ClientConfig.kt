package configuration

import app.graphql.input.OptionalQuintuple
import com.apollographql.apollo3.api.Optional

/** The inputs with which the discovery queries describe this client; the SDK sets none of their fields. */
class ClientConfig {
    private val input = OptionalQuintuple(Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)

    fun primaryInput(): OptionalQuintuple = input

    fun secondaryInput(): OptionalQuintuple = input

    fun minCoverage(): OptionalQuintuple = input

    fun maxCoverage(): OptionalQuintuple = input
}
