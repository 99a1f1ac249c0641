/*
 * Serializable record pairing a story id and a record id with a new music file path. All three are
 * set by the constructor and can later be changed through setters.
 */
package com.selvovan.room.bean.story;

import java.io.Serializable;

public final class ImageStoryMusicChange implements Serializable {
    private String musicNewPath;
    private int storyId;

    private long id;

    /**
     * There is no no-argument constructor, so every instance starts with all three values supplied
     * by the caller.
     */
    public ImageStoryMusicChange(String musicNewPath, int storyId, long id) {
        this.musicNewPath = musicNewPath;
        this.storyId = storyId;
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    public final String getMusicNewPath() {
        return musicNewPath;
    }

    public final int getStoryId() {
        return storyId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMusicNewPath(String musicNewPath) {
        this.musicNewPath = musicNewPath;
    }

    public final void setStoryId(int storyId) {
        this.storyId = storyId;
    }
}
