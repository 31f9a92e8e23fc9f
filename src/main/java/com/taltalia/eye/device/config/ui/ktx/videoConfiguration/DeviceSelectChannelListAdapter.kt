/*
 * Shows picker choices as plain TextViews in a RecyclerView, colouring the selected position with
 * colorPrimary and the rest black. setData replaces the list and the selection, and
 * notifyDataSetChanged redraws every row.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R

/**
 * The choices of a picker, the chosen one marked. An "id:label" choice shows its label; a tap
 * hands on the whole choice and its position.
 */
class DeviceSelectChannelListAdapter(
    private var selectedPosition: Int,
    private var data: List<String>,
    nameEnd: String,
    private val onItemClick: (String, Int) -> Unit
) : RecyclerView.Adapter<DeviceSelectChannelListAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setData(selectedPosition: Int, data: List<String>, nameEnd: String) {
        this.selectedPosition = selectedPosition
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Converts 16dp to pixels: at density 2 this gives 32px on the sides and 16px at the top
        // and bottom.
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad / 2, pad, pad / 2)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // substringAfter returns the whole string when there is no ':', so "3:Main" shows "Main"
        // and "Main" also shows "Main".
        holder.text.text = data[position].substringAfter(':')
        holder.text.setTextColor(ContextCompat.getColor(holder.text.context, if (position == selectedPosition) R.color.colorPrimary else R.color.black))
        // The click reports the full "id:label" string, not the label shown.
        holder.text.setOnClickListener { onItemClick(data[position], position) }
    }
}
