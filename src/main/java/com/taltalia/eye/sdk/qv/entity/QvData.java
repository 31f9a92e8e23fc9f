/*
 * Wraps the media file list a search returned; getCount and getFileList both read the very list
 * handed to the constructor.
 */
package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.List;

/** The files a search found, in time order. */
public class QvData {

    private final List<QvMediaFile> fileList;

    public QvData(List<QvMediaFile> fileList) {
        this.fileList = fileList;
    }

    public int getCount() {
        return fileList.size();
    }

    public List<QvMediaFile> getFileList() {
        return fileList;
    }
}
