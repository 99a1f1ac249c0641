/*
 * Base MVI state for video; its one shown case is the stateless Initial, shared through the
 * INSTANCE singleton.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video;

import org.jetbrains.annotations.NotNull;

import gallery.hidepictures.photovault.lockgallery.mvi.MviState;

public abstract class VideoState implements MviState {

    public static final class VideoStateInitial extends VideoState {

        @NotNull
        public static final VideoStateInitial INSTANCE = new VideoStateInitial();
    }
}
