/*
 * Checks whether a handle is available by running an availability query through the user agent's
 * GraphQL repository and mapping the reply to a request result. On success, toResult picks the
 * status from the reply's type name, and only the unavailable case carries alert fields. Any
 * ApolloException is turned into an error result with no fields. Network failures take priority;
 * otherwise GraphQL errors in the reply can select a GraphQL error status, and all other cases
 * fall back to a generic error.
 */
package app.graphql

import app.graphql.input.ObjectTypeJulietTwo
import app.graphql.input.ServiceTypeB
import achievements.graphql.AvailabilityData
import achievements.graphql.AvailabilityQuery
import achievements.graphql.HandleAvailabilityData
import autohandle.AvailabilityStatus
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest

internal class HandleAvailabilityChecker(val userAgent: UserAgent, s: String) {
  val query: AvailabilityQuery = AvailabilityQuery(s)

  suspend fun checkAvailability(): CheckHandleAvailabilityRequest.Result {
    // Declared outside the try so the catch block can still read the reply's errors when execute
    // returned but dataAssertNoErrors threw.
    var response: ApolloResponse<HandleAvailabilityData>? = null

    return try {
      response = userAgent.graphQLRepository.execute(query)
      toResult(response.dataAssertNoErrors.upiHandleAvailability)
    } catch (e: ApolloException) {
      val prefix = Strings.lookup("")
      val message = prefix + e.localizedMessage
      Log.error(Strings.lookup(""), message)

      var errStatus = AvailabilityStatus.GENERIC_ERROR

      if (e is ApolloNetworkException) {
        errStatus = AvailabilityStatus.NETWORK_ERROR
      } else if (response != null) {
        val errors = response.errors

        if (errors != null && errors.isNotEmpty()) {
          val iterator = errors.iterator()

          // The first error whose extension entry matches decides the status
          while (iterator.hasNext()) {
            val error = iterator.next()
            val ext = error.extensions?.get(Strings.lookup(""))

            if (ext == Strings.lookup("")) {
              errStatus = AvailabilityStatus.GRAPHQL_ERROR
              break
            }
          }
        }
      }

      // The status is the only information returned from a failure.
      CheckHandleAvailabilityRequest.Result(errStatus, null)
    }
  }

  companion object {
    @JvmStatic
    fun toResult(data: AvailabilityData?): CheckHandleAvailabilityRequest.Result {
      // A null reply gives a null type name, which falls through to the unexpected-type branch and
      // is logged.
      val typename = data?.typename
      val status: AvailabilityStatus
      var fields: AlertFields? = null

      if (typename == ObjectTypeJulietTwo.type.name) {
        status = AvailabilityStatus.AVAILABLE
      } else if (typename == ServiceTypeB.type.name) {
        status = AvailabilityStatus.UNAVAILABLE
        // Alert fields come from the reply's details and stay null if any link in that chain is
        // missing.
        fields = data?.details?.alert?.alertFields
      } else {
        val tag = Strings.lookup("")
        Log.error(tag, Strings.lookup("") + data?.typename)
        status = AvailabilityStatus.UNEXPECTED_TYPE
      }

      return CheckHandleAvailabilityRequest.Result(status, fields)
    }
  }
}
