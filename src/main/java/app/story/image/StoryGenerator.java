/*
 * Adds to FeedSource one call that builds an ImageStory from a context and a StoryDataStore.
 */
package app.story.image;

import android.content.Context;

import com.selvovan.room.bean.story.ImageStory;

import app.database.access.StoryDataStore;

public interface StoryGenerator extends FeedSource {
    ImageStory createImage(Context context, StoryDataStore provider);
}
