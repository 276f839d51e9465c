/*
 * A full-screen dialog that lists country phone codes from the view model shared with the hosting
 * activity, lets the user filter them by name prefix in a toolbar search field, and reports the
 * chosen code. onCreateView observes the view model's country list. On each emission it rebuilds
 * phoneCodesData from the complete entries, flags the entry matching the current-location
 * argument, and installs a new CountryAdapter. The search listener filters phoneCodesData into a
 * separate list and swaps that into the adapter, so phoneCodesData always stays the unfiltered
 * source. Picking a row hands the code to the view model and dismisses the dialog.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import achievements.graphql.PhoneCountryCode
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCodesData.Companion.decode
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

/**
 * This is the UI implementation of the Country Selection Takeover
 */
class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {

    /**
     * Unfiltered backing list, cleared and refilled on every countries emission; the search filter
     * reads from here, not from the adapter.
     */
    private val phoneCodesData = arrayListOf<PhoneCodeListWrapper>()

    /**
     * Must be assigned before the observer runs, because the observer passes it into each new
     * adapter.
     */
    private lateinit var countrySelectedListener: OnCountrySelectedListener
    /**
     * Null until the first countries emission, so searches typed before then have no effect.
     */
    private var adapter: CountryAdapter? = null
    private var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogCountrySelectorTakeoverBinding.inflate(inflater, container, false)
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        // Compared case-insensitively with each country code; when it is null, no row is flagged
        // as the current location.
        val currentLocation = arguments?.getString(currentLocationArgKey)

        countrySelectedListener = object : OnCountrySelectedListener{
            private val logTag = decode("")
            private val messagePrefix = decode("")
            override fun onCountrySelected(phoneCode: PhoneCode) {
                Log.debug(logTag, messagePrefix + phoneCode)
                // If the fragment had no activity, viewModel stays null, so the selection is only
                // logged but the dialog is still dismissed.
                viewModel?.handleCountryCodeSelected(phoneCode)
                dismiss()
            }
        }
        // the view model is shared with the hosting activity
        activity?.also { activity ->
            ViewModelProvider(activity, SdkAuthViewModelFactory(activity))
                .get(SdkAuthViewModel::class.java)
                .also { viewModel = it }
        }
        // The fragment is the lifecycle owner, and each emission replaces both the data and the
        // adapter.
        viewModel?.countries?.observe(this) { list ->
            phoneCodesData.clear()
            list.forEach { country: PhoneCountryCode ->
                val code = country.code
                val prefix = country.phoneCodePrefix
                val name = country.name?.name
                // Incomplete entries are dropped; for example, a country with a null name never
                // appears in the list.
                if (code != null && prefix != null && name != null) {
                    // The country code goes into PhoneCode.id and the dialing prefix goes into
                    // PhoneCode.code, following the constructor's parameter order.
                    phoneCodesData.add(PhoneCodeListWrapper(PhoneCode(code, prefix, name), country.code.equals(currentLocation, true)))
                }
            }
            // Each emission creates a new adapter, and every one shares the same phoneCodesData
            // instance.
            adapter = CountryAdapter(countrySelectedListener, phoneCodesData)
            recyclerView.adapter = adapter
        }
        // Called only after the observer is registered, so any update this fetch makes to
        // countries is delivered to it.
        viewModel?.fetchLoginConfig()

        initToolBar(binding)
        return binding.root
    }

    /**
     * Setup the toolbar within the dialog with a navigation click handler and a search widget
     */
    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding) {
        binding.toolbar.apply {
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.toolbar_search_menu)
            val searchItem = menu?.findItem(R.id.search)
            (searchItem?.actionView as SearchView?)?.apply {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    private val nullQueryMessage = decode("")
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // TextUtils.isEmpty treats null as empty, so both null and "" restore the
                        // full list.
                        if (!TextUtils.isEmpty(newText)) {
                            val data = arrayListOf<PhoneCodeListWrapper>()
                            phoneCodesData.forEach {
                                // This is a case-insensitive prefix match: "ger" matches
                                // "Germany", but "many" does not. The checkNotNull cannot fail,
                                // because null was already rejected above.
                                if (it.phoneCode.name.startsWith(checkNotNull(newText) {
                                        nullQueryMessage
                                    }, true)) data.add(it)
                            }
                            adapter?.swapData(data)
                        } else {
                            adapter?.swapData(phoneCodesData)
                        }
                        // Returning false leaves the SearchView's default handling of the text
                        // change in place.
                        return false
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }
                })
            }
            (searchItem?.actionView as SearchView?)?.setQueryHint(getString(R.string.search))
            (searchItem?.actionView as SearchView?)?.isIconified = false
            (searchItem?.actionView as SearchView?)?.requestFocusFromTouch()
            (searchItem?.actionView as SearchView?)?.setOnCloseListener {
                // Returning true tells SearchView the close was handled, so its default
                // clear-and-iconify behavior is skipped and the menu item collapses instead.
                collapseSearch(searchItem)
            }
        }
    }

    private fun collapseSearch(item: MenuItem?): Boolean {
        item?.collapseActionView()
        return true
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the dialog is stretched to full screen here.
        // Together with STYLE_NO_FRAME this gives the takeover look.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    private fun onNavigationClick(view: View) {
        dismiss()
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

     companion object {
        private val currentLocationArgKey = decode("")
        @JvmStatic
        fun newInstance(currentLocationCountryId: String? = null): CountrySelectorTakeoverDialogFragment {
            return CountrySelectorTakeoverDialogFragment().apply {
                setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog)
                Bundle().also {
                    // A null id is allowed and simply leaves every row unflagged.
                    it.putString(currentLocationArgKey, currentLocationCountryId)
                    arguments = it
                }
            }
        }
        const val TAG = ""
        const val ARG_CURRENT_LOCATION_ID = ""
    }
}
