/*
 * A zero-argument task that reports the photos screen's toolbar height plus a fixed offset to a
 * callback. The callback receives the sum as an Integer each time the task runs.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPhotosBinding;

public final class StoryPhotosHeightReporter implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1 callback;
    public final StoryPhotosActivity activity;
    public final int offset;

    public StoryPhotosHeightReporter(
            kotlin.jvm.functions.Function1 callback,
            StoryPhotosActivity activity,
            int offset
    ) {
        this.callback = callback;
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public Object invoke() {
        int i = StoryPhotosActivity.DEFAULT_FLAG;

        // requireViewBinding is cast to this screen's binding type, which is where the toolbar
        // comes from.
        ActivityStoryPhotosBinding binding =
                (ActivityStoryPhotosBinding) activity.requireViewBinding();

        // The result is 0 plus offset if the toolbar has not been measured yet. Example: a
        // measured 48-pixel toolbar with offset 12 gives 60.
        int height = binding.toolbar.getMeasuredHeight() + offset;

        callback.invoke(Integer.valueOf(height));
        return kotlin.Unit.INSTANCE;
    }
}
