package app.intent;

import android.net.Uri;

import Xd.p_2;

import Xd.l_2;

import model.MediaItem;

import app.events.ErrorLogger;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;

/**
 * Opens the edit step only when the confirmation is true; a false answer does nothing and never
 * calls the callback.
 */
public final class RenameConfirmCallback implements p_2 {
    public final BaseActivity activity;
    public final MediaItem fileInfo;
    public final boolean isRename;
    public final l_2 callback;

    public RenameConfirmCallback(BaseActivity baseActivity, MediaItem mediaItem, boolean z, l_2 function1) {
        this.activity = baseActivity;
        this.fileInfo = mediaItem;
        this.isRename = z;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean in = ((Boolean) p1).booleanValue();
        Uri uri = (Uri) p2;
        if (in) {
            EditFragment f = new EditFragment(this.activity, this.fileInfo, this.isRename, this.callback);
            ErrorLogger.execute(f);
        }
        return Ld.d_2.a;
    }
}
