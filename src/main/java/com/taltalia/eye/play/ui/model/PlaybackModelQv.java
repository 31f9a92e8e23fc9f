package com.taltalia.eye.play.ui.model;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.io.File;

/**
 * The devices' recordings and pictures, as the playback asks for them.
 */
public class PlaybackModelQv {

    public void searchFiles(QvPlayerCore pc, SubChannel channel, SearchParam param, int type, QvPlayerCore.OnSearchListener listener) {
        pc.searchRecordFile(channel.getCid(), channel.getId(), param.getStartTime(), param.getEndTime(), type, listener);
    }

    /** The picture's file, downloaded unless it is there already; null when the device is unreachable. */
    public String downloadPicture(QvPlayerCore pc, SubChannel channel, QvMediaFile file) {
        String path = AppVariate.getDownloadPicPath(channel.getCid()) + file.getSaveFileName();
        String time = QvTimeUtils.milliseconds2String(file.getStartTime().toCalendar().getTimeInMillis());
        return new File(path).length() > 0 || pc.downloadPicture(channel.getCid(), channel.getId(), channel.getName() + " " + time, path) ? path : null;
    }
}
