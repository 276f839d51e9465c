/*
 * Shows an achievements screen by building a view binding by hand from the inflated layout,
 * attaching Epoxy controllers to whichever of the all, unlocked and locked lists the layout
 * variant provides, and feeding them from LiveData in an activity-scoped ViewModel. onCreateView
 * reads the recent ids from the arguments, binds the views, obtains the ViewModel and registers
 * every observer on the view lifecycle. It then starts a fetch only on a fresh start and reports
 * the current network state. Loading events dim and disable the lists and show a spinner, and any
 * other event restores them.
 */
package com.netflix.mediaclient.ui.achievements

import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementsFragmentBinding
import logging.LogTagBase
import bindings.ListTitleBinding
import achievements.ProfileProvider
import profiles.ProfileProviderFactory

/**
 * Routes the back button through the activity's OnBackPressedDispatcher, so callbacks registered
 * there receive the press before the default behavior runs.
 */
private fun onBackClicked(fragment: AchievementsFragment, view: View) {
    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
}

class AchievementsFragment : NetflixFragment() {
    /**
     * Comes from an activity-scoped ViewModelProvider, so it outlives this fragment's view and is
     * shared with anything else in the same activity that asks for this class.
     */
    private lateinit var viewModel: AchievementsViewModel
    private lateinit var binding: AchievementsFragmentBinding
    private var loadingView: ProgressBar? = null
    /**
     * Recent ids from the arguments, held as a set for lookups. It is null when none were passed,
     * and it is handed to the all and unlocked controllers.
     */
    private var achievementIds: HashSet<String>? = null
    /**
     * Used only by the ViewModel factory, which takes effect only when the activity holds no
     * AchievementsViewModel yet.
     */
    private val uiEvents: ProfileProvider = ProfileProviderFactory.create()

    /**
     * Lazy so that resources are read only after the fragment is attached. It is first read in
     * updateListVisibility while offline.
     */
    private val offlineAlpha by lazy { getOfflineOpacity() }

    /**
     * Reads the float stored in the integer resource, with references resolved, and returns it as
     * an alpha value.
     */
    private fun getOfflineOpacity(): Float {
        val typedValue = TypedValue()
        resources.getValue(R.integer.achievement_card_offline_opacity, typedValue, true)
        return typedValue.float
    }

    /**
     * Each list and the title container is optional in the layout, so a missing view is skipped.
     * Calling this twice has the same effect as calling it once, and hideLoadingScreen restores
     * exactly what it changes.
     */
    private fun showLoadingScreen() {
        binding.allAchievementsRecyclerView?.alpha = 0.4f
        binding.allAchievementsRecyclerView?.isEnabled = false
        binding.unlockedAchievementsRecyclerView?.alpha = 0.4f
        binding.unlockedAchievementsRecyclerView?.isEnabled = false
        binding.lockedAchievementsRecyclerView?.alpha = 0.4f
        binding.lockedAchievementsRecyclerView?.isEnabled = false
        binding.sublistTitlesContainer?.alpha = 0.4f
        binding.sublistTitlesContainer?.isEnabled = false
        loadingView?.visibility = View.VISIBLE
    }

    private fun hideLoadingScreen() {
        binding.allAchievementsRecyclerView?.alpha = 1f
        binding.allAchievementsRecyclerView?.isEnabled = true
        binding.unlockedAchievementsRecyclerView?.alpha = 1f
        binding.unlockedAchievementsRecyclerView?.isEnabled = true
        binding.lockedAchievementsRecyclerView?.alpha = 1f
        binding.lockedAchievementsRecyclerView?.isEnabled = true
        binding.sublistTitlesContainer?.alpha = 1f
        binding.sublistTitlesContainer?.isEnabled = true
        loadingView?.visibility = View.GONE
    }

    /**
     * Example: 3 items while offline leaves the title visible at offlineAlpha and the list shown.
     * 0 items sets both to GONE, because isVisible = false also means GONE.
     */
    private fun updateListVisibility(state: AchievementsState, recyclerView: RecyclerView?, titleView: View?) {
        titleView?.apply {
            isVisible = state.achievements.any()
            alpha = if (state.offline) offlineAlpha else 1f
        }
        recyclerView?.apply {
            isGone = state.achievements.isEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Arguments must be set, as newInstance always does; otherwise this throws.
        val args = arguments!!

        // Converting to a set collapses duplicate ids.
        achievementIds = args.getRecentIds()?.toHashSet()

        val view = inflater.inflate(R.layout.achievements_fragment, container, false)
        // Required views throw with the missing view's resource name; the others depend on the layout variant
        val binding = run {
            fun missingView(id: Int): Nothing =
                throw NullPointerException(AchievementsActivity.decode("") + view.resources.getResourceName(id))

            val achievementCount = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.achievement_count)
                ?: missingView(R.id.achievement_count)
            // The trophy, body and logo are looked up only to require that they exist; the binding
            // does not keep them.
            ViewBindings.findChildViewById<NetflixImageView>(view, R.id.achievement_count_trophy)
                ?: missingView(R.id.achievement_count_trophy)
            val allAchievementsRecyclerView =
                ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.all_achievements_recycler_view)
            val backButton = ViewBindings.findChildViewById<NetflixImageView>(view, R.id.back_button)
                ?: missingView(R.id.back_button)
            ViewBindings.findChildViewById<NetflixTextView>(view, R.id.body)
                ?: missingView(R.id.body)
            ViewBindings.findChildViewById<NetflixImageView>(view, R.id.centered_logo)
                ?: missingView(R.id.centered_logo)
            // The title root must be a NetflixTextView, otherwise the cast throws. The same view
            // is passed as both binding arguments.
            val listTitleLocked = ViewBindings.findChildViewById<View>(view, R.id.list_title_locked)?.let {
                val title = it as NetflixTextView
                ListTitleBinding(title, title)
            }
            val listTitleUnlocked = ViewBindings.findChildViewById<View>(view, R.id.list_title_unlocked)?.let {
                val title = it as NetflixTextView
                ListTitleBinding(title, title)
            }
            val lockedAchievementsRecyclerView =
                ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.locked_achievements_recycler_view)
            val offlineGroup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.offline_group)
            // The layout root must be a NestedScrollView, otherwise this cast throws.
            val root = view as NestedScrollView
            val sublistTitlesContainer =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.sublist_titles_container)
            val unlockedAchievementsRecyclerView =
                ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.unlocked_achievements_recycler_view)
            AchievementsFragmentBinding(
                root,
                achievementCount,
                allAchievementsRecyclerView,
                backButton,
                listTitleLocked,
                listTitleUnlocked,
                lockedAchievementsRecyclerView,
                offlineGroup,
                sublistTitlesContainer,
                unlockedAchievementsRecyclerView,
            )
        }
        this.binding = binding
        // The spinner is not part of the binding and may be null, so the loading helpers skip it
        // then.
        loadingView = binding.root.findViewById<ProgressBar>(R.id.loading_view)

        // viewModel is assigned only while an activity is attached. The observers below read it,
        // so the fragment must be attached when its view is created.
        this.activity?.also {
            viewModel = ViewModelProvider(it, AchievementsViewModelFactory(uiEvents))[AchievementsViewModel::class.java]
        }
        binding.backButton.setOnClickListener { onBackClicked(this, it) }
        // Any event other than Loading hides the spinner.
        viewModel.navigateTo.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == AchievementsViewModel.Event.Loading) showLoadingScreen() else hideLoadingScreen()
        }

        viewModel.achievementCount.observe(viewLifecycleOwner) {
            with (binding.achievementCount) {
                // Example: earned 4 and total 10 fill the named arguments of both patterns with 4
                // and 10. The a11y pattern gives screen readers their own wording. A total of 0
                // hides the label.
                if (it.total > 0) {
                    isVisible = true
                    text = MessageFormat.format(
                        getString(R.string.achievement_count_unlock_over_total),
                        mapOf(
                            unlockedKey to it.earned,
                            totalKey to it.total,
                        ),
                    )
                    contentDescription = MessageFormat.format(
                        getString(R.string.achievement_count_unlock_over_total_a11y),
                        mapOf(
                            unlockedKey to it.earned,
                            totalKey to it.total,
                        ),
                    )
                } else {
                    isGone = true
                }
            }
        }

        binding.apply {
            // The all-list controller gets the recent ids and the true flag. The sublist titles
            // controller is attached to this same recycler view and shares its controller.
            allAchievementsRecyclerView?.also { recyclerView ->
                val controller = AchievementsEpoxyController(requireContext(), achievementIds, true)
                recyclerView.setAdapter(controller.adapter)
                recyclerView.addItemDecoration(GlowShadowItemDecoration(requireContext()))
                sublistTitlesContainer?.also {
                    SublistTitlesController(it, controller).attach(recyclerView)
                }
                viewModel.allAchievements.observe(viewLifecycleOwner) { state ->
                    controller.setData(state)
                    updateListVisibility(state, recyclerView, sublistTitlesContainer)
                }
            }

            // A second observer on allAchievements shows the offline group from the same state,
            // whether or not the all list exists in this layout.
            offlineGroup?.also { group ->
                viewModel.allAchievements.observe(viewLifecycleOwner) { state ->
                    group.isVisible = state.offline
                }
            }

            listTitleUnlocked?.title?.apply {
                text = getString(R.string.achievement_list_title_unlocked)
                contentDescription = getString(R.string.achievement_list_title_unlocked_a11y)
            }
            listTitleLocked?.title?.apply {
                text = getString(R.string.achievement_list_title_locked)
                contentDescription = getString(R.string.achievement_list_title_locked_a11y)
            }

            // Unlocked items form a horizontal row, and their controller gets the recent ids for
            // lookup.
            unlockedAchievementsRecyclerView?.also { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val controller = AchievementsEpoxyController(requireContext(), achievementIds)
                recyclerView.setAdapter(controller.adapter)
                recyclerView.addItemDecoration(GlowShadowItemDecoration(requireContext()))
                viewModel.unlockedAchievements.observe(viewLifecycleOwner) {
                    controller.setData(it)
                    updateListVisibility(it, recyclerView, listTitleUnlocked?.title)
                }
            }

            lockedAchievementsRecyclerView?.also { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The locked controller gets no recent ids, and its list gets no glow decoration.
                val controller = AchievementsEpoxyController(requireContext())
                recyclerView.setAdapter(controller.adapter)
                viewModel.lockedAchievements.observe(viewLifecycleOwner) {
                    controller.setData(it)
                    updateListVisibility(it, recyclerView, listTitleLocked?.title)
                }
            }
        }

        // Fetches only on a fresh start. After recreation the activity-scoped ViewModel still
        // holds its data, and LiveData delivers the last value to the new observers.
        if (savedInstanceState == null) {
            viewModel.fetchAchievements()
        }

        // Seeds the offline state once at creation.
        onNetworkChange()

        return binding.root
    }

    /**
     * Public so the host can call it again when connectivity changes. It requires viewModel to
     * have been assigned.
     */
    fun onNetworkChange() {
        val offline = !NetworkConnectivity.isConnected(activity)
        viewModel.handleNetworkChange(offline)
    }

    companion object : LogTagBase(AchievementsActivity.decode("")) {
        private fun Bundle.getRecentIds() = getStringArrayList(recentIdsKey)

        /**
         * Always sets an arguments bundle, even when the ids are null, so the !! in onCreateView
         * holds. A null list is stored as null, and getRecentIds then returns null.
         */
        fun newInstance(recentAchievementIds: ArrayList<String>? = null) = AchievementsFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(recentIdsKey, recentAchievementIds)
            }
        }

        const val TAG = ""

        /**
         * The same key writes the ids in newInstance and reads them in getRecentIds.
         */
        private val recentIdsKey = AchievementsActivity.decode("")

        /**
         * These two keys name the arguments of the count message patterns.
         */
        private val unlockedKey = AchievementsActivity.decode("")

        private val totalKey = AchievementsActivity.decode("")
    }
}
