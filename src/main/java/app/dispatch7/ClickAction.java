package app.dispatch7;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlin.Unit;

import of.Callback;

/**
 * A step the video edit entry dialog runs for one medium, picked by kind. Kind 6 is the dialog's
 * second method (DeferredTask passes it): the medium opens in an outside editing app, the same
 * step BottomActionHelper.editFile takes for a video where the built-in editor can't run.
 */
public final class ClickAction implements Callback {
    public final int kind;
    public final BaseSimpleActivity activity;
    public final Medium medium;

    public ClickAction(int kind, BaseSimpleActivity activity, Medium medium) {
        this.kind = kind;
        this.activity = activity;
        this.medium = medium;
    }

    @Override
    public final Object invoke() {
        if (kind == 6) {
            ActivityUtilsKt.openWithOriginalPath(activity, medium.getPath(), medium.getOriginalPath());
        }
        return Unit.INSTANCE;
    }
}
