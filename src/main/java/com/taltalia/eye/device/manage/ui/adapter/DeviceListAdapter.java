/*
 * Binds the device list to RecyclerView rows. setDevices replaces the adapter's own list and
 * redraws every row. onBindViewHolder fills a row from the device at its position and sends a tap
 * on the row's more button to the listener given at construction. The state line prefers the
 * share-offer text over online or offline.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmItemDeviceBinding;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the device list: icon, name, online state and a "more" button.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.Holder> {

    public interface OnMoreClickListener {
        void onMoreClick(Device device);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final DmItemDeviceBinding binding;

        Holder(DmItemDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Owned by the adapter: setDevices copies the entries in, so later changes to the caller's
     * list do not reach the rows until setDevices runs again.
     */
    private final List<Device> devices = new ArrayList<>();
    private final OnMoreClickListener listener;

    public DeviceListAdapter(OnMoreClickListener listener) {
        this.listener = listener;
    }

    public void setDevices(List<Device> list) {
        devices.clear();
        devices.addAll(list);
        // Redraws all rows, since the new list can differ from the old one anywhere.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DmItemDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Device device = devices.get(position);
        holder.binding.ivDeviceCategory.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, device.isOnline(), false));
        holder.binding.tvDeviceName.setText(device.getDeviceName());
        // A share status of 0 shows the offered text whatever the online state; any other status
        // shows online or offline from isOnline.
        holder.binding.tvDeviceState.setText(device.getShareStatus() == 0 ? R.string.share_state_offered
                : device.isOnline() ? R.string.dm_online : R.string.dm_offline);
        // Set again on every bind, so a recycled holder reports the device now at its position,
        // not the one it first showed.
        holder.binding.btMore.setOnClickListener(v -> listener.onMoreClick(device));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
