package com.taltalia.eye.device.config.iot.ui.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.iot.R

/**
 * One row per event type (code, checked). A row shows the list's state; a tap only reports it,
 * with the state before the tap, the event code and the row.
 */
class DeviceEventTypeAdapter(
    private val items: ArrayList<Pair<Int, Boolean>>,
    private val onClick: (isSelected: Boolean, eventCode: Int, itemPos: Int) -> Unit
) : RecyclerView.Adapter<DeviceEventTypeAdapter.Holder>() {

    class Holder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val box = CheckBox(parent.context)
        box.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        box.setPadding(0, 24, 0, 24)
        return Holder(box)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (code, checked) = items[position]
        val names = holder.box.resources.getStringArray(R.array.dci_event_type_names)
        holder.box.text = names[code]
        holder.box.isChecked = checked
        holder.box.setOnClickListener {
            holder.box.isChecked = checked
            onClick(checked, code, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = items.size

    /** Shows the row's state from the list again, after a saved change (flag) or an undone tap. */
    fun notifyItemSetChangedData(position: Int, flag: Boolean) {
        notifyItemChanged(position)
    }
}
