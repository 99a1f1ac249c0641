/*
 * Holds DEFAULT_INDEX, set to 0 in the static initializer, which also creates a lazy value over
 * InitTaskProvider(10).
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.dispatch.InitTaskProvider;

import kotlin.LazyKt;

public final class StoryConstants {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        LazyKt.lazy(new InitTaskProvider(10));
    }
}
