package com.taltalia.eye.publico.listener;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/** A channel was ticked (false refuses it) or unticked. */
public interface OnChannelSelectListener {

    boolean onChannelSelected(SubChannel channel);

    void onChannelUnselected(SubChannel channel);
}
