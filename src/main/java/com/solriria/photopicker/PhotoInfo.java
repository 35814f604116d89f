package com.solriria.photopicker;

import java.io.Serializable;

/**
 * A picked photo or video: its local path or, once uploaded, its url, with the media store id,
 * size in bytes, duration in milliseconds (videos) and pixel size.
 */
public class PhotoInfo implements Serializable {

    private int photoId;
    private String photoPath;
    private long size;
    private long duration;
    private int width;
    private int height;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
