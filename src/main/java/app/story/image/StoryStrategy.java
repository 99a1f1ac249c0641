/*
 * Adds to FeedSource a count, a step that maps feed items to picture signatures, and a step that
 * composes an ImageStory from story and background signatures at a screen ratio.
 */
package app.story.image;

import android.content.Context;

import com.selvovan.room.bean.story.ImageStory;
import com.selvovan.room.bean.story.PictureSignature;

import feed.FeedItem;

import java.util.List;

public interface StoryStrategy extends FeedSource {
    int getCount();

    List<PictureSignature> buildStories(List<FeedItem> items);

    ImageStory buildImage(Context context, List<PictureSignature> stories, List<PictureSignature> backgrounds, float screenRatio);
}
