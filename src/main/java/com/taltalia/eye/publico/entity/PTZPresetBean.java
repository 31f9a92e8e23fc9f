package com.taltalia.eye.publico.entity;

import java.io.File;

/**
 * A PTZ preset of a camera: its number, name and the picture taken when it was added.
 */
public class PTZPresetBean {

    private final int no;
    private final String name;
    private final File thumbnail;

    public PTZPresetBean(int no, String name, File thumbnail) {
        this.no = no;
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public int getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public File getThumbnail() {
        return thumbnail;
    }
}
