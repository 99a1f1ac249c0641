/*
 * Serializable data holder for one story entry: its memory type, display type, cover, tag, time,
 * title and list of image items, plus position, creation time and item type. Every field is
 * public, but only six of them have a getter and setter, so the others are read and written
 * directly.
 */
package com.selvovan.room.bean;

import com.selvovan.room.bean.story.ImageStoryBean;
import com.selvovan.room.bean.story.MemoryType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoryBean implements Serializable {

    public MemoryType memoryType;
    public int showType;
    public int position;

    public String storyCover;
    public long storyTime;
    public String storyTag;

    public String title;

    /**
     * Starts as an empty ArrayList rather than null, so a new bean can be iterated or appended to
     * at once. It has no accessor and is reached through the public field.
     */
    public List<ImageStoryBean> storyList = new ArrayList<>();

    public long createTime;

    public int itemType;

    /**
     * Leaves numeric fields at zero and object fields at null, except storyList.
     */
    public StoryBean() {

    }

    public MemoryType getMemoryType() {
        return memoryType;
    }

    public int getShowType() {
        return showType;
    }

    public String getStoryCover() {
        return storyCover;
    }

    public String getStoryTag() {
        return storyTag;
    }

    public long getStoryTime() {
        return storyTime;
    }

    public String getTitle() {
        return title;
    }

    public void setMemoryType(MemoryType memoryType) {
        this.memoryType = memoryType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStoryCover(String storyCover) {
        this.storyCover = storyCover;
    }

    public void setStoryTag(String storyTag) {
        this.storyTag = storyTag;
    }

    public void setStoryTime(long storyTime) {
        this.storyTime = storyTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
