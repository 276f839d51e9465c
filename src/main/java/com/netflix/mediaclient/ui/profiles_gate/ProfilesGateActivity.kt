/*
 * Hosts the profile gate screen: it places a profiles fragment, watches two activity-scoped view
 * models (profile list and profile PIN), and turns each emitted event into navigation, dialogs,
 * progress changes or error logging. Fragments are always found by tag through the support
 * fragment manager, so an event that arrives while the expected fragment is absent or of another
 * type is ignored. A companion helper starts the screen for a result, and every exit through
 * finish reports RESULT_OK to the caller. onResume reloads the profile list each time the screen
 * returns to the foreground.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.settings.PlayerIdentityStore
import app.settings.ProfileService2
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserSessionHolder
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

/**
 * Gate screen that stays open until an event or a child activity result finishes it; back presses
 * are swallowed.
 */
class ProfilesGateActivity : SdkBaseActivity() {

    private val netflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        netflixActivityName

    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView = AppView.profilesGate

    /**
     * Assigned at the start of onCreate; onResume and the observers read it, so both depend on
     * onCreate having run first.
     */
    lateinit var viewModel: ProfilesGateViewModel

    companion object {

        const val EXTRA_REASON = ""
        /**
         * Callers that start this screen through the companion helper receive its result under
         * this code.
         */
        const val REQUEST_CODE = 9091
        const val TAG = ""

        /**
         * Shared by every decodeString call and filled in full on the first call, so later calls
         * only read it.
         */
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Adds the caller's session key to the intent; a reason is stored by its enum name, and a
         * null reason leaves the extra out.
         */
        fun startProfilesGatesActivityForResult(
            activity: Activity,
            reason: ProfileGateReason? = null,
            netflixActivityId: String
        ) {
            val intent = Intent(activity, ProfilesGateActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivityId)

            reason?.let {
                intent.putExtra(decodeString(""), it.name)
            }

            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        // Decodes an encoded string by XOR with a lazily generated character table.
        @JvmStatic
        fun decodeString(s: String): String {
            // The seed only matters while the table is being built, because later calls skip the
            // loop.
            var seed = 3
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                for (index in 0 until 32767) {
                    seed = (seed + (seed xor index) + 90) % 63
                    decodeTable!![index] = seed.toChar()
                }
            }
            val table = decodeTable!!
            // Each output character starts at zero, so adding the XOR of the input code and the
            // table entry at the same index gives that XOR value, and the output is as long as the
            // input.
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (index in s.indices) {
                result[index] = result[index] + (chars[index].code xor table[index].code)
            }
            return String(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity-scoped, so the same view model survives configuration changes and keeps its
        // observers' state.
        viewModel = ViewModelProvider(this, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)

        viewModel.navigateTo.observe(this){ event: ProfilesGateViewModel.Event ->

            when(event) {
                // finish is overridden below, so this close also reports RESULT_OK.
                ProfilesGateViewModel.Event.Close -> this.finish()

                is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
                    Log.d(decodeString(""), decodeString(""))
                    IdentityActivity.startIdentityCreationActivity(this,
                        true, getUiScreen(), NetflixActivitySessionKeyGenerator.generate(decodeString("")))
                }

                is ProfilesGateViewModel.Event.ShowPinDialog -> ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                    .show(supportFragmentManager, decodeString(""))

                is ProfilesGateViewModel.Event.ShowLoading -> {
                    // When no fragment matches the tag, or it is not a ProfilesGateFragment, the
                    // safe cast gives null and nothing happens.
                    val fragment = supportFragmentManager.findFragmentByTag(decodeString(""))

                    (fragment as? ProfilesGateFragment)?.showProgress(true)
                }

                is ProfilesGateViewModel.Event.ShowError -> {
                    // Progress is hidden before any dialog appears, so the spinner does not stay
                    // up behind the error.
                    val fragment = supportFragmentManager.findFragmentByTag(decodeString(""))
                    (fragment as? ProfilesGateFragment)?.showProgress(false)

                    // A changed membership gives a single action that kills the app, a maturity
                    // PIN error offers logout or retry, and any other status shows the event's
                    // message, or a generic switch-profile text, with a retry.
                    when(event.status.statusCode) {
                        StatusCode.MEMBERSHIP_CHANGED -> displayServiceAgentDialog(
                            getString(R.string.error_title_login_required),
                            getString(R.string.nflx_membership_changed_error) +
                                    StringUtils.LINE_SEPARATOR +
                                    getString(R.string.error_code, StatusCode.MEMBERSHIP_CHANGED.toString()),
                            getString(R.string.label_ok), Runnable { killApp(decodeString("")) }, false
                        )
                        StatusCode.NCCP_MATURITY_PIN_ERROR -> {
                            displayServiceAgentDialog(
                                getString(R.string.error_maturity_rating_title),
                                getString(R.string.error_maturity_rating_message) +
                                        StringUtils.LINE_SEPARATOR +
                                        StringUtils.LINE_SEPARATOR +
                                        getString(R.string.error_code, StatusCode.NCCP_MATURITY_PIN_ERROR.toString()),
                                getString(R.string.logout_confirmation_dialog_cta),
                                Runnable { viewModel.logout() },
                                getString(R.string.error_cta_retry),
                                Runnable { viewModel.refreshProfilesList() },
                                false
                            )
                        }
                        else -> displayServiceAgentDialog(
                            event.localizedMessage ?: getString(R.string.nflx_switch_profile_error),
                            Runnable { viewModel.refreshProfilesList() },
                            true
                        )
                    }

                    // Every ShowError is logged after its dialog, whatever its status code; a null
                    // status message is sent as an empty string.
                    Logger.logEvent(
                        ErrorOccurred(
                            null,
                            ErrorType.identity,
                            ErrorDetails(
                                event.status.statusCode.value.toString(),
                                event.status.statusCode.name,
                                true,
                                event.status.message ?: "",
                                null
                            ),
                            NetflixPlatformProvider.getGamePlaySessionId()
                        )
                    )
                }
                else -> {}
            }

        }

        // Second activity-scoped view model, for the PIN dialog flow; its events are handled apart
        // from the profile list events.
        val viewModelPin = ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)

        viewModelPin.navigateTo.observe(this){ event: ProfilePinViewModel.Event ->

            when(event) {
                ProfilePinViewModel.Event.Close -> {
                    // The dialog is dismissed before finish, so it is not left attached while the
                    // activity closes.
                    val fragment = supportFragmentManager.findFragmentByTag(decodeString(""))

                    (fragment as? ProfilePinDialogFragment)?.dismiss()
                    this.finish()
                }

                // The identity creation screen is started first and the PIN dialog dismissed
                // afterwards; the gate itself stays open.
                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    IdentityActivity.startIdentityCreationActivity(this, true, getUiScreen(),
                        NetflixActivitySessionKeyGenerator.generate(decodeString("")))

                    val fragment = supportFragmentManager.findFragmentByTag(decodeString(""))
                    (fragment as? ProfilePinDialogFragment)?.dismiss()
                }

                is ProfilePinViewModel.Event.ShowError -> {
                    // The profile list is reloaded before the dialog gets the error, so the gate
                    // reflects the latest server state.
                    viewModel.refreshProfilesList()
                    val fragment = supportFragmentManager.findFragmentByTag(decodeString(""))

                    (fragment as? ProfilePinDialogFragment)?.handlePinError(event.status)
                 }

                ProfilePinViewModel.Event.Loading -> {
                    val fragment = supportFragmentManager.findFragmentByTag(decodeString(""))
                    (fragment as? ProfilePinDialogFragment)?.showProgress(true)
                }
                else -> {}
            }

        }

        // Observers are registered before the layout exists; LiveData only delivers while the
        // activity is started, so no event reaches a missing fragment here.
        setContentView(R.layout.profiles_gate_activity)

        // On recreation the fragment manager restores the fragment, so adding it again only on a
        // fresh start avoids a duplicate; commitNow makes it findable by tag right away.
        if(savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ProfilesGateFragment.newInstance(),
                    decodeString("")
                )
                .commitNow()
        }

        // Skipped when the platform or its registry is null; when the registry exists but has no
        // such agent, an exception is thrown, and the cast assumes the agent is a ProfileService2.
        NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.let {agentRegistry ->
            val agent  = agentRegistry.findAgent(PlayerIdentityStore::class.java)
                ?: throw IllegalArgumentException(decodeString(""))

            (agent as ProfileService2).nodeBody.value?.let {nest ->
                (nest as UserSessionHolder).enabled = true
            }
        }
    }

    // Back navigation is disabled while the profiles gate is shown.
    override fun onBackPressed() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled; other codes, and result codes other than OK or
        // canceled, leave the screen unchanged.
        if(requestCode == 1001) {
            when(resultCode) {
                // Closing here also reports RESULT_OK to this screen's own caller, through the
                // finish override.
                Activity.RESULT_OK -> finish()
                Activity.RESULT_CANCELED -> {
                    val fragment = supportFragmentManager.findFragmentByTag(decodeString(""))
                    (fragment as? ProfilesGateFragment)?.showProgress(false)
                }
            }
        }
    }

    override fun onResume() {
        // Runs on every resume, including the first one after onCreate, so the list reloads after
        // returning from any child screen.
        viewModel.refreshProfilesList()
        super.onResume()
    }

    override fun finish() {
        // Any result set earlier is overwritten, so every path that calls finish reports success.
        setResult(Activity.RESULT_OK)
        super.finish()
    }
}
