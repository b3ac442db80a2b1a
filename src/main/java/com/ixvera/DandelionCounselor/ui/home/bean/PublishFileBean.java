/*
 * Mutable entry of the upload grid: a file's id and path, an optional videoPath, and dir telling
 * image from video. SelectImageAdapter treats an empty path as the add cell and shows its play
 * badge only when dir is 2.
 */
package com.ixvera.DandelionCounselor.ui.home.bean;

/**
 * An uploaded file; an empty one is the grid's add cell.
 */
public class PublishFileBean {
    private String id;
    private String path;
    private String videoPath;
    /**
     * 1: image; 2: video.
     */
    private int dir;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }
}
