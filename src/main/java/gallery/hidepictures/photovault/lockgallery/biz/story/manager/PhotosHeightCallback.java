/*
 * Deferred callback that measures the story photos activity's toolbar, adds a fixed offset and
 * passes the boxed sum to the wrapped function.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPhotosBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PhotosHeightCallback implements Function0 {

    public final Function1 callback;

    public final StoryPhotosActivity activity;
    public final int offset;

    public PhotosHeightCallback(Function1 callback, StoryPhotosActivity storyPhotosActivity, int offset) {
        this.callback = callback;
        this.activity = storyPhotosActivity;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        int defaultIndex = StoryPhotosActivity.DEFAULT_INDEX;
        // Before the first layout pass the measured height is 0 and only the offset is sent. For
        // example, a 48-pixel toolbar with offset 12 yields 60.
        Integer height = ((ActivityStoryPhotosBinding) this.activity.requireViewBinding()).toolbar.getMeasuredHeight() + this.offset;
        this.callback.invoke(height);
        return Unit.INSTANCE;
    }
}
