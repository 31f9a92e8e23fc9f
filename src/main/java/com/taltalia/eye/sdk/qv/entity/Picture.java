package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.ArrayList;
import java.util.List;

/** A window's pictures (one at the start of each recording found), in time order. */
public class Picture {

    private final QvData qvData;

    public Picture(QvData qvData) {
        this.qvData = qvData;
    }

    public QvData getQvData() {
        return qvData;
    }

    public QvMediaFile getQvMediaFile(int index) {
        return qvData.getFileList().get(index);
    }

    /** A mark on the time scale for each picture. */
    public List<TimeShaftRegionItem> getTimeShaftData() {
        List<TimeShaftRegionItem> items = new ArrayList<>();
        for (QvMediaFile file : qvData.getFileList()) {
            items.add(new TimeShaftRegionItem(QvMediaFileUtil.getFileBeginTime(file), QvMediaFileUtil.getFileBeginTime(file), file.getType()));
        }
        return items;
    }
}
