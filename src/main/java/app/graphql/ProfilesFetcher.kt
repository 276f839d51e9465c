/*
 * Fetches public profiles for a list of ids in one GraphQL query and returns them as a map from
 * user id to a per-user profile result. Each entry in the reply is routed by its type name. A
 * public user with a handle becomes a success, a missing handle or a lookup error becomes error
 * -2003, and a not-found user becomes error -2002. Unknown types are logged and left out of the
 * map. If the query itself fails with an ApolloException, the whole call returns one error built
 * from the first GraphQL error, if there is one.
 */
package app.graphql

import app.graphql.input.ObjectTypeHolderBa
import app.graphql.input.ObjectTypeHolderDa
import app.graphql.input.ProfileTypeC
import achievements.graphql.ProfilesQuery
import achievements.graphql.PublicUserResult
import achievements.graphql.PublicUsersData
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileResultUtils
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class ProfilesFetcher(
  val userAgent: UserAgent,
  contexts: ArrayList<String>,
) {
  /**
   * Duplicate ids are dropped before the query is built, so ["a","a","b"] is sent as ["a","b"].
   */
  val query: ProfilesQuery = ProfilesQuery(contexts.distinct());

  suspend fun fetchProfiles(): NetflixResult<Map<String, ProfileResult>> {
    var response: ApolloResponse<PublicUsersData>? = null
    return try {
      response = userAgent.graphQLRepository.execute(query)
      // Null entries are removed from the list, but a null list itself is passed on and becomes
      // error -1.
      toProfileResults(response.dataAssertNoErrors.ngpPublicUsers?.filterNotNull())
    } catch (e: ApolloException) {
      // -7 stays the code for network or other failures with no reply. It changes to -2001 only
      // when the first error's extension entry matches.
      var errorCode = -7
      var errorMsg: String? = e.localizedMessage

      if (response != null) {
        val gqlErrors = response.errors

        // Only the first GraphQL error is examined, both for the code and for the message, which
        // replaces the exception's message.
        if (gqlErrors?.isNotEmpty() == true) {
          val ext = gqlErrors.get(0).extensions

          if (ext?.get(Strings.lookup("")) == Strings.lookup("")) {
            errorCode = -2001
          }

          errorMsg = gqlErrors.get(0).message
        }
      }

      NetflixResult.withError(
        errorCode,
        errorMsg,
      )
    }
  }

  companion object {
    @JvmStatic
    fun toProfileResults(
      profiles: List<PublicUserResult>?,
    ): NetflixResult<Map<String, ProfileResult>> {
      if (profiles == null) {
        return NetflixResult.withError(-1, Strings.lookup(""))
      } else {
        // Insertion order follows the reply. A user id that appears twice keeps only the last
        // result.
        val map = LinkedHashMap<String, ProfileResult>()

        for (profile in profiles) {
          val profileTypename = profile.__typename
          val key: String
          val value: ProfileResult

          if (profileTypename == ObjectTypeHolderBa.type.name) {
            // A matching type name is taken to mean this fragment is set; if it is null, the !!
            // throws.
            val userData = profile.onNGPPublicUser!!
            val gamerData = userData.publicIdentity

            val handle = gamerData?.handle?.value

            // A user with no public identity or no handle value gets the same -2003 code as a
            // lookup error.
            if (handle != null) {
              map.put(userData.id, ProfileResultUtils.profileResultSuccess(Profile(userData.id, handle)))

              continue
            }
            key = userData.id;
            value = ProfileResultUtils.profileResultError(-2003)

            map.put(key, value)

            continue
          }

          if (profileTypename == ProfileTypeC.type.name) {
            val userNotFound = profile.onNGPPublicUserNotFoundError!!
            key = userNotFound.userId;
            value = ProfileResultUtils.profileResultError(-2002)

            map.put(key, value)

            continue;
          }

          if (profileTypename == ObjectTypeHolderDa.type.name) {
            val userLookupError = profile.onNGPPublicUserLookupError!!
            key = userLookupError.userId;
            value = ProfileResultUtils.profileResultError(-2003)

            map.put(key, value)

            continue;
          }
          // Unrecognised type names produce no map entry, so the caller sees no key for that user.
          val errMsg = Strings.lookup("") + profile.__typename + Strings.lookup("")

          Log.error(Strings.lookup(""), errMsg)
        }

        return NetflixResult.withData(map)
      }
    }
  }
}
