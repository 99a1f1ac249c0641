/*
 * A zero-argument task that measures the manager screen's toolbar, adds a fixed offset, and passes
 * the sum to the callback as an Integer.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryManagerBinding;

public final class StoryManagerHeightReporter implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final StoryManagerActivity activity;
    public final int offset;

    public StoryManagerHeightReporter(kotlin.jvm.functions.Function1 callback, StoryManagerActivity activity, int offset) {
        this.callback = callback;
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public Object invoke() {
        int i = StoryManagerActivity.DEFAULT_FLAG;
        // getMeasuredHeight returns 0 until the toolbar has been measured, so run this after
        // layout. Example: a 56-pixel toolbar with offset 8 reports 64.
        this.callback.invoke(Integer.valueOf(((ActivityStoryManagerBinding) this.activity.requireViewBinding()).toolbar.getMeasuredHeight() + this.offset));
        return kotlin.Unit.INSTANCE;
    }
}
