/*
 * Runs one of two deferred jobs, chosen by the constructor used. Mode 0 can blank two EXIF date
 * tags on a file, then copies it to a target, notifies and rescans the target, deletes the
 * temporary item and runs the given MediaAction. Mode 1 shows the video edit entry dialog unless
 * one is already open, and runs the caller's callback if the dialog does not end up showing.
 * Fields are typed Object so both modes can share them, and each branch casts them back.
 */
package app.dispatch7;

import android.media.ExifInterface;

import app.intent.ActivityHelper;
import app.intent.StorageUtils;
import app.util5.FolderFilter;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.k_2;

import models.FileDirItem;

import gallery.hidepictures.photovault.lockgallery.biz.OpenVideoEditorAction;
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditEntryDialog;
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditEntryNewHelper;
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditRedDotHelper;
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditTrack;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlin.Unit;

import kotlin.ResultKt;

import of.Callback;

// Mode 0 finishes copying a file and refreshes it; any other mode shows the video edit entry dialog.
public final class DeferredTask implements Callback {
    /**
     * Fixed by the constructor: 0 for the copy job and 1 for the dialog job. invoke treats any
     * value other than 0 as the dialog job.
     */
    public final int mode;

    public final BaseSimpleActivity activity;
    public final Object entrySource;
    public final Object path;
    public final Object target;
    public final boolean flag;
    public final Object medium;
    public final Object redDotSource;
    public final boolean skipExif;

    /** Mode 0 constructor: the size argument is accepted but not stored. */
    public DeferredTask(BaseSimpleActivity activity, String entrySource, String path, String target, boolean flag, long size, FileDirItem medium, MediaAction redDotSource, boolean skipExif) {
        this.mode = 0;
        this.activity = activity;
        this.entrySource = entrySource;
        this.path = path;
        this.target = target;
        this.flag = flag;
        this.medium = medium;
        this.redDotSource = redDotSource;
        this.skipExif = skipExif;
    }

    // Mode 1 constructor for the video edit entry dialog.
    public DeferredTask(boolean flag, boolean skipExif, BaseSimpleActivity activity, VideoEditEntryNewHelper.Source entrySource, VideoEditTrack.Source path, Callback target, Medium medium, VideoEditRedDotHelper.Source redDotSource) {
        this.mode = 1;
        this.flag = flag;
        this.skipExif = skipExif;
        this.activity = activity;
        this.entrySource = entrySource;
        this.path = path;
        this.target = target;
        this.medium = medium;
        this.redDotSource = redDotSource;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String path = (String) this.path;
                try {
                    // Both date tags are set to an empty string and written back to the file at
                    // path before the copy reads it.
                    if (!skipExif) {
                        ExifInterface exif = new ExifInterface(path);
                        String cleared = "";
                        exif.setAttribute("DateTimeOriginal", cleared);
                        exif.setAttribute("DateTime", cleared);
                        exif.saveAttributes();
                    }
                } catch (Throwable e) {
                    // An EXIF read or write failure is absorbed, and the copy below still runs.
                    ResultKt.createFailure(e);
                }
                BaseSimpleActivity activity = this.activity;
                boolean isTrash = StorageUtils.isRecycleBinDir(activity, (String) entrySource);
                String target = (String) this.target;
                // When the source is the recycle bin, true is passed in place of flag. Otherwise
                // flag decides.
                if (isTrash) {
                    ActivityUtilsKt.copyFile(activity, path, target, true);
                } else {
                    ActivityUtilsKt.copyFile(activity, path, target, flag);
                }
                // The target is reported as changed before its rescan starts.
                app.util5.ContextExtensionsKt.notifyPathsChanged(activity, kotlin.collections.CollectionsKt.arrayListOf(target), null);
                ActivityUtilsKt.rescanPath(activity, target);
                // Item processing runs after the rescan, and the MediaAction runs last.
                // redDotSource must be non-null for that final call.
                // The written temp item is deleted (files only, no callback).
                ActivityHelper.deleteFileAsync(activity, ((FileDirItem) medium).getPath(), false, null);
                ((MediaAction) redDotSource).invoke();
                return Unit.INSTANCE;
            }
            default: {
                // Only one entry dialog is shown at a time. If one is already showing, nothing
                // runs, not even the callback.
                if (VideoEditEntryDialog.isEntryDialogShowing) return Unit.INSTANCE;
                // The dialog's new-badge argument is true when either flag is set. For example,
                // flag false and skipExif true still gives true.
                boolean showNew = flag || skipExif;
                Medium medium = (Medium) this.medium;
                VideoEditRedDotHelper.Source redDotSource = (VideoEditRedDotHelper.Source) this.redDotSource;
                VideoEditTrack.Source trackSource = (VideoEditTrack.Source) this.path;
                // skipExif is reused as the open action's last argument and as the dialog's fourth
                // argument.
                OpenVideoEditorAction openAction = new OpenVideoEditorAction(activity, medium, redDotSource, trackSource, skipExif);
                ClickAction clickAction = new ClickAction(6, activity, medium);
                Callback onNotShown = (Callback) this.target;
                // Run when a method is picked, before its own action: the caller's callback, if any.
                Callback dismissAction = () -> onNotShown != null ? onNotShown.invoke() : Unit.INSTANCE;
                VideoEditEntryDialog dialog = new VideoEditEntryDialog(activity, (VideoEditEntryNewHelper.Source) entrySource, trackSource,
                        skipExif, openAction,
                        clickAction,
                        showNew,
                        dismissAction);
                dialog.show();
                // If show did not leave the dialog visible, the caller's callback runs here
                // directly.
                if (!dialog.isShowing() && onNotShown != null) {
                    onNotShown.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
