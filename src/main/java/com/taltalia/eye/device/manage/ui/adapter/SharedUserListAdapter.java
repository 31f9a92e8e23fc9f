/*
 * Shows the accounts a device is shared with as RecyclerView rows. The list passed to the
 * constructor is kept by reference, so the caller changes it and notifies the adapter itself. Row
 * taps go to onClick and edit-button taps go to onItemEdit, both on the listener set through
 * setListener.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmItemSharedUserBinding;
import com.taltalia.eye.publico.entity.User;

import java.util.List;

/**
 * The accounts a device is shared with: remark name, account, the share's state and an edit button.
 */
public class SharedUserListAdapter extends RecyclerView.Adapter<SharedUserListAdapter.Holder> {

    public interface OnClickListener {
        void onClick(User user);

        void onItemDelete(User user);

        void onItemEdit(User user);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final DmItemSharedUserBinding binding;

        Holder(DmItemSharedUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Indexed by the user's status: 0 offered, 1 accepted, 2 refused. A status of 1 shows the
     * accepted text, and only these three values have an entry.
     */
    private static final int[] STATES = {R.string.share_state_offered, R.string.share_state_accepted, R.string.share_state_refused};

    private final Context context;
    private final List<User> users;
    private OnClickListener listener;

    public SharedUserListAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context the adapter was built with rather than the parent's.
        return new Holder(DmItemSharedUserBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        User user = users.get(position);
        holder.binding.tvMemoName.setText(user.getMemoName());
        holder.binding.tvAccount.setText(user.getAccount());
        holder.binding.tvShareState.setText(STATES[user.getStatus()]);
        // Both handlers are set on every bind, so a recycled row reports the user now at its
        // position.
        holder.binding.getRoot().setOnClickListener(v -> listener.onClick(user));
        holder.binding.btEdit.setOnClickListener(v -> listener.onItemEdit(user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
