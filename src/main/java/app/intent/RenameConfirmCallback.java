/*
 * Function2 called with a Boolean and a Uri. On true it builds an EditFragment from the stored
 * activity, media item, rename flag and callback and passes it to ErrorLogger.execute; on false it
 * does nothing. It returns Unit either way.
 */
package app.intent;

import android.net.Uri;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import model.MediaItem;

import app.events.ErrorLogger;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;

public final class RenameConfirmCallback implements Function2 {
    public final BaseActivity activity;
    public final MediaItem fileInfo;
    public final boolean isRename;
    public final Function1 callback;

    public RenameConfirmCallback(BaseActivity baseActivity, MediaItem mediaItem, boolean z, Function1 function1) {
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
        return kotlin.Unit.INSTANCE;
    }
}
