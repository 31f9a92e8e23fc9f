/*
 * Carries one channel between screens as a Parcelable with two values: the owning device's cid and
 * the channel number. A card is built from a SubChannel by copying those two values, or rebuilt
 * from a Parcel through CREATOR. writeToParcel and the Parcel constructor read and write the same
 * two values in the same order.
 */
package com.taltalia.eye.device.manage.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * A channel as it travels between pages: its device id and number.
 */
public class ChannelCard implements Parcelable {

    private final String cid;
    private final int channelNo;

    /**
     * channelNo is taken from the SubChannel's getId, so a channel whose id is 3 travels as
     * channel number 3.
     */
    public ChannelCard(SubChannel channel) {
        this.cid = channel.getCid();
        this.channelNo = channel.getId();
    }

    /**
     * Reads in the order writeToParcel writes, string then int; changing one order without the
     * other would misread the parcel.
     */
    private ChannelCard(Parcel in) {
        cid = in.readString();
        channelNo = in.readInt();
    }

    public String getCid() {
        return cid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeInt(channelNo);
    }

    @Override
    public int describeContents() {
        // Zero because the card holds only a string and an int, with no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; unparcelling looks it up to
     * rebuild cards and to size arrays of them.
     */
    public static final Creator<ChannelCard> CREATOR = new Creator<ChannelCard>() {
        @Override
        public ChannelCard createFromParcel(Parcel in) {
            return new ChannelCard(in);
        }

        @Override
        public ChannelCard[] newArray(int size) {
            return new ChannelCard[size];
        }
    };
}
