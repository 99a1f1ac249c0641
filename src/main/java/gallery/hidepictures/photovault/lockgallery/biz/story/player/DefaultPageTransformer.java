/*
 * Page transformer that leaves pages untouched during swipes: every position range resets alpha to
 * 1 and translation to 0, so pages move only by the pager's own scrolling. StoryPagerCallback
 * installs a fresh instance when a drag starts and when scrolling goes idle.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public final class DefaultPageTransformer extends BasePageTransformer {
    public DefaultPageTransformer(Function1 function1) {
        super(function1);
    }

    @Override
    public final void transformPage(@NotNull View page, float f) {
        // Applies the reset to the GPU view mapped to this page, if the resolver yields one.
        Function1<View, StoryPeriodGPUImageView> viewResolver = this.viewResolver;
        if (viewResolver != null) {
            View resolvedView = viewResolver.invoke(page);
            if (resolvedView != null) {
                page = resolvedView;
            }
        }
        page.getWidth();
        if (f < -1.0f) {
            page.setAlpha(1.0f);
            page.setTranslationX(0.0f);
        } else if (f <= 0.0f) {
            page.setAlpha(1.0f);
            page.setTranslationX(0.0f);
        } else if (f <= 1.0f) {
            page.setAlpha(1.0f);
            page.setTranslationX(0.0f);
        } else {
            page.setAlpha(1.0f);
            page.setTranslationX(0.0f);
        }
    }
}
