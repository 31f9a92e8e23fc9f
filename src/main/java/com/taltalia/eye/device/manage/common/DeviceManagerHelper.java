package com.taltalia.eye.device.manage.common;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the device list's entities and the cards that travel between pages.
 */
public class DeviceManagerHelper {

    public static List<ChannelCard> convertToChanelCardList(List<SubChannel> channels) {
        List<ChannelCard> cards = new ArrayList<>();
        for (SubChannel channel : channels) {
            cards.add(new ChannelCard(channel));
        }
        return cards;
    }
}
