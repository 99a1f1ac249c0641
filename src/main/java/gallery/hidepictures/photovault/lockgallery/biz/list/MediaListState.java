/*
 * Small set of list states emitted as MVI effects: an idle state and a loading state, each a
 * stateless singleton shared through its INSTANCE field.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import gallery.hidepictures.photovault.lockgallery.mvi.MviEffect;

public abstract class MediaListState implements MviEffect {

    public static final class IdleState extends MediaListState {
        public final static IdleState INSTANCE = new IdleState();
    }

    public static final class LoadingState extends MediaListState {
        public final static LoadingState INSTANCE = new LoadingState();
    }
}
