/*
 * Shows a list of country phone codes in a RecyclerView, with entries marked as the current
 * location first and the rest ordered by name. Each row shows the name and code, highlights the
 * current-location entry with a label and background, and reports taps to the optional listener.
 * The list is sorted once at construction and again on every swapData call.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R
import databinding.NodeValueAdapter
import kotlin.comparisons.compareBy

class CountryAdapter(
    private val listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    listData: List<PhoneCodeListWrapper>?,
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: NodeValueAdapter = NodeValueAdapter.bind(itemView)
        val textView: TextView = binding.countryNameText
        val currentLocationLabel: TextView = binding.currentLocationLabel
    }

    /**
     * Starts as the raw list, but init replaces it with the sorted copy before any row is bound.
     */
    var items: List<PhoneCodeListWrapper>? = listData

    init {
        items = sortData(listData)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder =
        ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.list_item_country_selector_takeover, parent, false),
        )

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // A null list binds nothing; getItemCount already reports 0 in that case.
        val item = items?.get(position) ?: return
        item.phoneCode?.let { phoneCode ->
            holder.textView.text =
                holder.itemView.context?.getString(
                    R.string.country_name_and_phone_code,
                    phoneCode.name,
                    phoneCode.code,
                )
            holder.itemView.setOnClickListener {
                listener?.onCountrySelected(item.phoneCode)
            }

            // Both branches set the label visibility and background because a recycled holder
            // keeps whatever state its previous row left behind.
            if (item.currentLocation) {
                holder.currentLocationLabel.apply {
                    visibility = View.VISIBLE
                }
                holder.itemView.setBackgroundResource(R.drawable.selected_country_background)
            } else {
                holder.currentLocationLabel.apply {
                    visibility = View.GONE
                }
                holder.itemView.background = null
            }
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Sorting on the negated flag puts current-location entries first, since false orders before
     * true. For example, France, Brazil (current), Angola becomes Brazil, Angola, France. Null
     * input stays null.
     */
    fun sortData(list: List<PhoneCodeListWrapper>?): List<PhoneCodeListWrapper>? =
        list?.sortedWith(
            compareBy(
                { !it.currentLocation }, // Place current location first
                { it.phoneCode.name }, // Then sort alphabetically
            ),
        )

    fun swapData(newData: List<PhoneCodeListWrapper>?) {
        // notifyDataSetChanged rebinds every row because no per-item difference is computed.
        items = sortData(newData)
        notifyDataSetChanged()
    }
}
