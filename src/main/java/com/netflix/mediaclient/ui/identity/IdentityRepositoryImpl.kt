/*
 * Turns callback-based platform agents into the identity screen's repository calls for checking,
 * suggesting and setting a player handle, listing profiles and tracking the suggestion tooltip.
 * Each suspend method parks its caller with suspendCoroutine, registers an agent-ready listener
 * for the user agent, and once the agent is ready runs the work in a new IO scope that has the
 * logging handler. Each catch block resumes the caller before it rethrows, so the caller gets an
 * answer and the handler logs the exception. Auto-handle work goes through the platform agent
 * found in the agent registry, not through the agent passed to onReady.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import netflix.lifecycle.StatusCodes
import app.agent.PlatformAgent
import app.graphql.HandleAvailabilityChecker
import app.graphql.HandleSetter
import app.graphql.HandleStatus
import autohandle.AutoHandleManager
import autohandle.AvailabilityStatus
import autohandle.ErrorKind
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Apart from currentProfile, it keeps no state between calls, and each listener-based call
 * registers its own listener.
 */
internal class IdentityRepositoryImpl : IdentityRepository {

  /**
   * Set by getProfilesList whenever the game user manager is ready, and null until then.
   */
  var currentProfile: UserProfile? = null

  // A fresh handler on every access; it only logs the failure.
  private val exceptionHandler: CoroutineExceptionHandler
    get() = IdentityExceptionHandler()

  /**
   * Resumes with the checker's result, or with an ERROR status and no alert when the check throws
   * or the user agent fails.
   */
  override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result =
    suspendCoroutine { coroutine ->
      NetflixPlatformProvider.registerAgentReadyListener(
        UserAgent::class.java,
        object : AgentReadyListener {
          override fun onReady(agent: Agent) {
            val userAgent = agent as UserAgent
            val checker = HandleAvailabilityChecker(userAgent, handle)
            // The job belongs to a scope made here, not to the caller, so cancelling the caller
            // does not cancel it.
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
              val result = try {
                checker.checkAvailability()
              } catch (e: Exception) {
                // Resume first: without it the caller would stay suspended forever. The rethrow is
                // what lets the exception handler log the exception.
                coroutine.resume(CheckHandleAvailabilityRequest.Result(status = AvailabilityStatus.ERROR, alert = null))
                throw e
              }
              Log.debug(
                IdentityFragment.decode(""),
                IdentityFragment.decode("") + handle + IdentityFragment.decode("") + result
              )
              coroutine.resume(result)
            }
          }

          // Even when the agent never becomes ready, the caller still gets a result and so does
          // not hang.
          override fun onFailed() {
            Log.error(IdentityFragment.decode(""), IdentityFragment.decode(""))
            coroutine.resume(
              CheckHandleAvailabilityRequest.Result(
                status = AvailabilityStatus.ERROR,
                alert = null
              )
            )
          }
        })
    }

  /**
   * A missing platform agent gives a null response, which maps to ErrorKind.UNKNOWN, the same as a
   * thrown exception or a failed user agent.
   */
  override suspend fun fetchSuggestedHandle(): HandleStatus = suspendCoroutine { coroutine ->
    NetflixPlatformProvider.registerAgentReadyListener(
      UserAgent::class.java,
      object : AgentReadyListener {
        override fun onReady(agent: Agent) {
          CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val response = try {
              getAutoHandleAgent()?.fetchSuggestedHandle()
            } catch (e: Exception) {
              coroutine.resume(HandleStatus(ErrorKind.UNKNOWN))
              throw e
            }
            if (response == null) {
              coroutine.resume(HandleStatus(ErrorKind.UNKNOWN))
            } else {
              coroutine.resume(response)
            }
          }
        }

        override fun onFailed() {
          Log.error(IdentityFragment.decode(""), IdentityFragment.decode(""))
          coroutine.resume(HandleStatus(ErrorKind.UNKNOWN))
        }
      })
  }

  /**
   * This call is callback-based, not suspending. The callback gets SUCCESS with the profiles, or
   * SUCCESS with an empty list when the manager has none. If the manager never becomes ready, it
   * gets FAILURE with an empty list and no profile.
   */
  override fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit) {
    NetflixPlatformProvider.registerAgentReadyListener(
      GameUserManager::class.java,
      object : AgentReadyListener {
        override fun onReady(agent: Agent) {
          val userManager = agent as GameUserManager
          val profiles = userManager.allProfiles?.toList()
          currentProfile = userManager.currentProfile
          // Both branches pass the same profile, because the fallback reads the field that was
          // just set from the manager.
          profiles?.let {
            callback(StatusCodes.SUCCESS, it, userManager.currentProfile)
          } ?: callback(StatusCodes.SUCCESS, emptyList(), currentProfile)
        }

        override fun onFailed() {
          Log.error(IdentityFragment.decode(""), IdentityFragment.decode(""))
          callback(StatusCodes.FAILURE, emptyList(), null)
        }
      })
  }

  /**
   * Resumes only from the refresh callback and ignores the refresh status, so the caller waits for
   * the profile refresh but always receives the set result.
   */
  override suspend fun setHandle(handle: String): SetHandleRequest.Result =
    suspendCoroutine { coroutine ->
      NetflixPlatformProvider.registerAgentReadyListener(
        UserAgent::class.java,
        object : AgentReadyListener {
          override fun onReady(agent: Agent) {
            val userAgent = agent as UserAgent
            val setHandler = HandleSetter(userAgent, handle)
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
              val result: SetHandleRequest.Result = try {
                setHandler.fetch()
              } catch (e: Exception) {
                // Setting the handle failed, so the refresh and the auto-handle notice below are
                // skipped.
                coroutine.resume(SetHandleRequest.Result(status = AvailabilityStatus.ERROR, handle = null, alert = null))
                throw e
              }
              Log.debug(
                IdentityFragment.decode(""),
                IdentityFragment.decode("") + handle + IdentityFragment.decode("") + result
              )
              try {
                userAgent.refreshProfiles(
                  object : RefreshAccountWorkflow.RefreshAccountCallback {
                    override fun onAccountDataRefreshDone(accountData: AccountData?, status: Status) {
                      coroutine.resume(result)
                    }
                  })
              } catch (e: Exception) {
                // The set itself already completed, so its result is still delivered when the
                // refresh cannot start.
                coroutine.resume(result)
                throw e
              }
              // Runs as soon as refreshProfiles returns, without waiting for its callback. It is
              // skipped when the refresh threw or no platform agent is registered.
              getAutoHandleAgent()?.onSetHandleResult(result)
            }
          }

          override fun onFailed() {
            Log.error(IdentityFragment.decode(""), IdentityFragment.decode(""))
            coroutine.resume(
              SetHandleRequest.Result(
                status = AvailabilityStatus.ERROR,
                handle = null,
                alert = null
              )
            )
          }
        })
    }

  /**
   * Runs synchronously and waits for no agent. It returns false when no auto-handle manager is
   * found, and otherwise true unless the current profile's flag records the tooltip as shown.
   */
  override fun shouldShowSuggestHandleTooltip(): Boolean {
    return getAutoHandleAgent()?.let { agent ->
      agent.loadFeatureFlags()
      val profileFlag =
        agent.profileFlags.firstOrNull { profile ->
          profile.profileGuid == agent.userAgent.currentProfileGuid
        }
      // With flags only for profile A while profile B is current, profileFlag is null and the
      // result is true.
      profileFlag?.autoHandleToolTipShown == false || profileFlag == null
    } ?: false
  }

  /**
   * Nothing reports back to the caller; if the user agent fails, only a log line results.
   */
  override fun suggestHandleTooltipShown() {
    NetflixPlatformProvider.registerAgentReadyListener(
      UserAgent::class.java,
      object : AgentReadyListener {
        override fun onReady(agent: Agent) {
          getAutoHandleAgent()?.suggestHandleTooltipShown()
        }

        override fun onFailed() {
          Log.error(IdentityFragment.decode(""), IdentityFragment.decode(""))
        }
      })
  }

  /**
   * Has the same shape as fetchSuggestedHandle, but asks usePrefetchedSuggestedHandle; null,
   * thrown and unavailable cases all give ErrorKind.UNKNOWN.
   */
  override suspend fun usePrefetchedSuggestedHandle(): HandleStatus =
    suspendCoroutine { coroutine ->
      NetflixPlatformProvider.registerAgentReadyListener(
        UserAgent::class.java,
        object : AgentReadyListener {
          override fun onReady(agent: Agent) {
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
              val response = try {
                getAutoHandleAgent()?.usePrefetchedSuggestedHandle()
              } catch (e: Exception) {
                coroutine.resume(HandleStatus(ErrorKind.UNKNOWN))
                throw e
              }
              if (response == null) {
                coroutine.resume(HandleStatus(ErrorKind.UNKNOWN))
              } else {
                coroutine.resume(response)
              }
            }
          }

          override fun onFailed() {
            Log.error(IdentityFragment.decode(""), IdentityFragment.decode(""))
            coroutine.resume(HandleStatus(ErrorKind.UNKNOWN))
          }
        })
    }

  // Looks the platform agent up in the registry by its key and returns its auto-handle agent.
  private fun getAutoHandleAgent(): AutoHandleManager? =
    (NetflixPlatformProvider.getNetflixPlatform()
      ?.agentRegistry?.agentsByName?.get(IdentityFragment.decode("")) as PlatformAgent?)
      ?.networkAgent

  companion object {
    const val TAG = ""
  }
}
