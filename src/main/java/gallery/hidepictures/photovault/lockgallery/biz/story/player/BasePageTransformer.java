/*
 * Shared base for ViewPager2 page transformers that can redirect each transform from the pager's
 * page view to a StoryPeriodGPUImageView returned by viewResolver.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
    /**
     * When this is null, or returns null for a page, DefaultPageTransformer and
     * FadeSlideTransformer transform the page view itself.
     */
    @Nullable
    public final Function1<View, StoryPeriodGPUImageView> viewResolver;

    public BasePageTransformer(@Nullable Function1<? super View, StoryPeriodGPUImageView> function1) {
        this.viewResolver = (Function1<View, StoryPeriodGPUImageView>) function1;
    }
}
