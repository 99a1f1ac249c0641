/*
 * Page transformer that fades pages while holding them in place. Within one page of the center,
 * translation cancels the pager's scroll offset and alpha falls with distance. Pages farther away
 * are reset. Direction follows LanguageUtils.isRtl.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import com.ga.editor.basecommon.language.LanguageUtils;

public final class FadeSlideTransformer extends BasePageTransformer {

    public FadeSlideTransformer(Function1 function1) {
        super(function1);
    }

    @Override
    public final void transformPage(@NotNull View page, float f) {
        Function1<View, StoryPeriodGPUImageView> viewResolver = this.viewResolver;
        if (viewResolver != null) {
            View resolvedView = viewResolver.invoke(page);
            if (resolvedView != null) {
                page = resolvedView;
            }
        }
        int width = page.getWidth();
        if (f < -1.0f) {
            page.setAlpha(1.0f);
            page.setTranslationX(0.0f);
            return;
        }
        // Outgoing side: at width 1000 and f = -0.25 in a left-to-right layout, alpha is 0.75 and
        // translationX is +250, matching the 250 px the pager moved the page left.
        if (f <= 0.0f) {
            page.setAlpha(1 - Math.abs(f));
            page.setTranslationX(LanguageUtils.isRtl(page.getContext()) ? width * f : width * -f);
            return;
        }
        // Incoming side: at width 1000 and f = 0.5, alpha is 0.5 and translationX is -500 in a
        // left-to-right layout or +500 in a right-to-left one.
        if (f <= 1.0f) {
            page.setAlpha(1 - f);
            page.setTranslationX(f * (LanguageUtils.isRtl(page.getContext()) ? width : -width));
        } else {
            page.setAlpha(1.0f);
            page.setTranslationX(0.0f);
        }
    }
}
