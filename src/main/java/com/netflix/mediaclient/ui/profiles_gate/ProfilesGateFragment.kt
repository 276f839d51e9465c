/*
 * Shows a profile picker and hands the chosen profile to a view model. onCreateView inflates the
 * layout and checks that the required child views exist. It then gets a view model scoped to the
 * host activity, observes its profile list and asks it to fetch, showing the progress bar
 * meanwhile. handleResponse swaps the progress bar back for the content, replaces any earlier
 * profile views with one ProfileView per profile and lists their ids in the Flow helper that lays
 * them out. binding exists only from a successful onCreateView until onDestroyView, and
 * showProgress and handleResponse dereference it, so they must run inside that window.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.command.SelectProfileCommand
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.LocaleManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import databinding.ProfilesGateBinding
import i18n.format.PhraseFormatter
import render.RenderCompletionHandler

class ProfilesGateFragment : NetflixFragment() {
    companion object {
        const val TAG = ""
        fun newInstance(): ProfilesGateFragment {
            val fragment = ProfilesGateFragment()
            return fragment
        }
    }

    /**
     * Set only after all required children are found and cleared in onDestroyView, so code outside
     * the view's lifetime must not touch it.
     */
    private var binding: ProfilesGateBinding? = null
    private var progressBar: ProgressBar? = null
    /**
     * Stays null if the fragment had no activity when the view was created, and then nothing is
     * observed or fetched.
     */
    private var viewModel: ProfilesGateViewModel? = null

    /**
     * The content and the bar are toggled opposite to each other, and GONE removes the hidden one
     * from layout.
     */
    fun showProgress(showProgress: Boolean) {
        binding!!.constraintLayoutRoot.visibility = if (showProgress) View.GONE else View.VISIBLE
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.profiles_gate_layout, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.constraintLayoutRoot
        val constraintLayoutRoot = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId)
        if (constraintLayoutRoot != null) {
            missingId = R.id.profilesFlow
            val profilesFlow = ViewBindings.findChildViewById<Flow>(root, missingId)
            if (profilesFlow != null) {
                // The layout root is cast directly, so a root of another type throws
                // ClassCastException here.
                val scrollView = root as NestedScrollView
                missingId = R.id.textView2
                // textView2 is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<NetflixTextView>(root, missingId) != null) {
                    binding = ProfilesGateBinding(scrollView, constraintLayoutRoot, profilesFlow)
                    progressBar = scrollView.findViewById(R.id.loading_view)
                    activity?.let {
                        viewModel = ViewModelProvider(
                            it,
                            ProfilesGateViewModelFactory()
                        ).get(ProfilesGateViewModel::class.java)
                    }

                    // Observing with viewLifecycleOwner stops updates once the view is destroyed,
                    // so handleResponse never meets a null binding from a late emission.
                    viewModel?.profiles?.observe(viewLifecycleOwner) { profiles ->
                        handleResponse(profiles)
                    }
                    viewModel?.fetchProfilesList()
                    // Delivery waits until the view lifecycle is at least started, so this runs
                    // before any response and handleResponse hides the bar again as its first
                    // step.
                    showProgress(true)
                    return binding!!.root
                }
            }
        }
        // Reached when any lookup fails, and missingId then holds the id of the first missing
        // child.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException(ProfilesGateActivity.decodeString("") + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A null list only hides the progress bar and leaves any profile views already shown.
     */
    fun handleResponse(list: List<UserProfile>?) {
        showProgress(false)
        list ?: return
        binding!!.apply {
            val root = constraintLayoutRoot
            // Views from an earlier list are found through the ids stored in the Flow, so repeated
            // emissions replace them instead of stacking duplicates.
            val oldIds = profilesFlow.referencedIds
            for (id in oldIds) {
                root.removeView(root.findViewById<ProfileView>(id))
            }
            val ids = IntArray(list.size)
            // The action phrase is resolved in the app's current locale by cloning the
            // configuration, not in the device locale.
            val preferredLocale =
                LocaleManager.getInstance(this.root.context).getCurrentLocale().locale
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(preferredLocale)
            val accessibilityString = this.root.context.createConfigurationContext(configuration)
                .resources.getString(R.string.accessibility_profile_item_selection_action_phrase)
            for ((index, profile: UserProfile) in list.withIndex()) {
                val view = ProfileView(this.root.context)
                // A unique generated id lets the Flow reference this view.
                view.id = View.generateViewId()
                view.avatar.showImage(profile.avatarUrl, renderCompletionListener = object : RenderCompletionListener {
                    override fun onRenderEnded(renderCompletionReason: RenderCompletionReason) {
                        activity?.let {
                            RenderCompletionHandler.handleRenderCompletion(it, renderCompletionReason)
                        }
                    }
                })
                if (!profile.fullHandle.isNullOrEmpty()) {
                    view.profileHandle.text = profile.fullHandle
                    view.profileHandleIcon.setImageDrawable(view.resources.getDrawable(
                        R.drawable.ic_icon_game_controller, null))
                    view.profileHandleContainer.visibility = View.VISIBLE
                } else {
                    view.profileHandleContainer.visibility = View.GONE
                }
                view.profileName.text = profile.profileName
                // The name is hidden from accessibility because the view's contentDescription, set
                // below, covers the whole item.
                view.profileName.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                // INVISIBLE rather than GONE keeps the lock's space, so items with and without a
                // lock line up.
                view.pinLock.visibility =
                    if (profile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE
                ids[index] = view.id
                root.addView(view)
                view.setOnClickListener {
                    val message =
                        "${ProfilesGateActivity.decodeString("")}${profile.profileName}:${profile.isProfilePinLocked}"
                    Log.debug(ProfilesGateActivity.decodeString(""), message)
                    // The session is started and ended at once, so it records a single point event
                    // per tap.
                    Logger.endSession(Logger.startSession(SelectProfileCommand()))
                    viewModel?.selectProfile(profile)
                }
                with(AccessibilityUtils) {
                    view.modifyAccessibilityPhrases(actionPhrase = accessibilityString)
                }
                val context = requireContext()
                // The handle branch wins over the create-handle branch, so a locked profile
                // without a handle but with isHandleRequired true gets the
                // create-handle-and-pinlock phrase.
                val phraseRes = if (!profile.fullHandle.isNullOrEmpty()) {
                    if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_handle_and_pinlock
                    else R.string.accessibility_unselected_profile_item_with_handle
                } else if (profile.handleConfiguration?.isHandleRequired == true) {
                    if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_create_handle_and_pinlock
                    else R.string.accessibility_unselected_profile_item_with_create_handle
                } else {
                    if (profile.isProfilePinLocked) R.string.accessibility_unselected_profile_item_with_pinlock
                    else R.string.accessibility_unselected_profile_item
                }
                // The position is 1-based, so the second of three profiles is given 2 and 3.
                view.contentDescription =
                    PhraseFormatter.format(
                        phraseRes,
                        context,
                        *arrayOf(
                            ProfilesGateActivity.decodeString("") to (index + 1).toString(),
                            ProfilesGateActivity.decodeString("") to list.size.toString(),
                            ProfilesGateActivity.decodeString("") to profile.profileName,
                            ProfilesGateActivity.decodeString("") to profile.fullHandle,
                        )
                    )
            }
            // The ids are set once after all views are added and follow list order, which is the
            // order the Flow arranges them in.
            profilesFlow.referencedIds = ids
        }
    }

}
