package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.OnChannelSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the channel picker. The same channel may sit in its device's group and in
 * favourites groups: all of them count it when it is ticked.
 */
public class Child {

    private final SubChannel subChannel;
    private final List<Group> parents = new ArrayList<>();
    private OnChannelSelectListener listener;
    private boolean checked;

    public Child(SubChannel subChannel) {
        this.subChannel = subChannel;
    }

    public SubChannel getSubChannel() {
        return subChannel;
    }

    public void setChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    public void addParent(Group group) {
        parents.add(group);
    }

    /** The device the channel belongs to. */
    public Device getParentDevice() {
        for (Group group : parents) {
            if (group.getDevice() != null) {
                return group.getDevice();
            }
        }
        return subChannel.getDevice();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * With notify the listener is asked (it may refuse a tick) and the groups count the change;
     * without, only the state is set.
     */
    public void setChecked(boolean checked, boolean notify) {
        if (notify && checked != this.checked) {
            if (checked) {
                if (!listener.onChannelSelected(subChannel)) {
                    return;
                }
            } else {
                listener.onChannelUnselected(subChannel);
            }
            for (Group group : parents) {
                if (checked) {
                    group.addSelectedChildCount();
                } else {
                    group.subSelectedChildCount();
                }
            }
        }
        this.checked = checked;
    }

    public void toggle() {
        setChecked(!checked, true);
    }
}
