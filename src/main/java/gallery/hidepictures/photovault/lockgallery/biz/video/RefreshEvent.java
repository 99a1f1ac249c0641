/*
 * Effect type for the video screen in the MVI flow. RefreshDone has no state, so its single
 * INSTANCE can be compared directly.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video;

import gallery.hidepictures.photovault.lockgallery.mvi.MviEffect;

public abstract class RefreshEvent implements MviEffect {

    public static final class RefreshDone extends RefreshEvent {
        public static final RefreshDone INSTANCE = new RefreshDone();
    }
}
