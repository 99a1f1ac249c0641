/*
 * A one-argument callback taking a Boolean state. On false it reports false, the owner's
 * pendingPosition and its lastSelectedPosition to the owner's storyAdapterCallback. On true it
 * does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

// --- 状态回调 Lambda ---
public final class PlayerStateCallback implements kotlin.jvm.functions.Function1 {
    public final PlayerViewAndGalleryMediator owner;

    public PlayerStateCallback(PlayerViewAndGalleryMediator owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        if (!((Boolean) value).booleanValue()) {
            owner.storyAdapterCallback.invoke(false, owner.pendingPosition, owner.lastSelectedPosition);
        }
        return kotlin.Unit.INSTANCE;
    }
}
