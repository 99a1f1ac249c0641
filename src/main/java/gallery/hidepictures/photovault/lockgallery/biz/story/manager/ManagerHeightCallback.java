/*
 * Deferred callback that measures the story manager activity's toolbar, adds a fixed offset and
 * passes the boxed sum to the wrapped function.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryManagerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ManagerHeightCallback implements Function0 {

    public final Function1 callback;

    public final StoryManagerActivity activity;
    public final int offset;

    public ManagerHeightCallback(Function1 callback, StoryManagerActivity storyManagerActivity, int offset) {
        this.callback = callback;
        this.activity = storyManagerActivity;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        int defaultIndex = StoryManagerActivity.DEFAULT_FLAG;
        // getMeasuredHeight is 0 until the toolbar has been measured, so an early call passes just
        // the offset. For example, a 56-pixel toolbar with offset 8 yields 64.
        Integer height = ((ActivityStoryManagerBinding) this.activity.requireViewBinding()).toolbar.getMeasuredHeight() + this.offset;
        this.callback.invoke(height);
        return Unit.INSTANCE;
    }
}
