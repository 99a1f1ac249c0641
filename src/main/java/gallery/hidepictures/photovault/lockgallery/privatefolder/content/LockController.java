package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.os.Bundle;

import analytics.AnalyticsConstants;
import analytics.NorthStarEvents;
import app.dialog.DialogHost;
// (biz.FileImportCallback, imported here but never used, exists nowhere)
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;
import gallery.hidepictures.photovault.lockgallery.backup.content.UnlockListenerDelegate;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LockController {
    /**
     * One callback instance serves every session of this controller, so its waiting state carries
     * over between sessions.
     */
    public final PendingLockCallback callbacks = new PendingLockCallback();
    public UnlockCallbackAdapter currentSession;
    public List<MediumParcel> pendingMedia;
    public final long folderId;
    public LockCallback lockService;
    public String targetFolder;

    public DialogHost dialogHost;
    public UnlockOption unlockOption = UnlockOption.ORIGINAL_FOLDER;
    /** The unlock run of a host that follows it through an UnlockListener (see biz.DialogRunnable). */
    public UnlockListenerDelegate unlockDelegate;
    public List<MediumParcel> unlockedMedia;
    public final CallbackRelay callbackRelay = new CallbackRelay();

    public LockController(long folderId) {
        this.folderId = folderId;
    }

    /**
     * After onPendingPath or onPendingPaths sets waitingForResult, the next result is held or
     * turned into a pending notice instead of being forwarded. The flag clears after that one
     * result.
     */
    public final class PendingLockCallback implements ExtendedLockCallback, LockMarker, UnlockManager.UnlockCallback {
        public Set<String> excludedPaths;
        public int doneCount;
        public int totalCount;
        public String pendingPath;
        public List<MediumParcel> mediaList;
        public boolean waitingForResult;
        public String folderName;

        @Override
        public void onLockSet(Set excludedPaths, int doneCount, int totalCount, String pendingPath) {

            // The values stored here are replayed by onPath while excludedPaths is non-null.
            if (this.waitingForResult) {
                this.waitingForResult = false;
                this.excludedPaths = excludedPaths;
                this.doneCount = doneCount;
                this.totalCount = totalCount;
                this.pendingPath = pendingPath;
                lockService.onPendingPath(this.folderName);
            } else {
                int eventMode = AnalyticsConstants.getMode();
                Bundle bundle = new Bundle();
                bundle.putString("type", "lock");
                NorthStarEvents.sendEvent(bundle);
                lockService.onLockSet(excludedPaths, doneCount, totalCount, pendingPath);
            }

        }

        /**
         * Requires currentSession, which StartLockRunnable sets before any work starts.
         */
        public void onMediaList(List<MediumParcel> mediaList) {
            if (waitingForResult) {
                this.waitingForResult = false;
                this.mediaList = mediaList;
                currentSession.onUnlockFailure(this.folderName);
            } else {
                currentSession.onUnlockSuccess(mediaList);
            }


        }

        public void notifyProgress(int done, int total) {
            LockFilesManager.Companion.updateProgress(currentSession.getSession().getOwner(), done, total);


        }

        @Override
        public void onPath(String s) {

            if (this.waitingForResult) {
                waitingForResult = false;
                lockService.onPendingPath(this.folderName);
            } else {
                // A held result is sent once in place of the path, then excludedPaths is cleared
                // so later onPath calls forward their own path.
                if (this.excludedPaths != null) {
                    lockService.onLockSet(excludedPaths, doneCount, totalCount, pendingPath);
                    this.excludedPaths = null;
                } else {
                    lockService.onPath(s);
                }
            }

        }

        @Override
        public void onPendingPath(String s) {
            this.waitingForResult = true;
            this.folderName = s;
        }

        @Override
        public void onProgress(int done, int total) {

            lockService.onProgress(done, total);
        }

        @Override
        public void onDone() {
        }

        @Override
        public void onPendingPaths(ArrayList paths) {
            this.waitingForResult = true;

            // Only the first path is kept, and an empty list throws IndexOutOfBoundsException.
            // LockMediaTask2 calls this only with a non-empty list.
            this.folderName = (String) paths.get(0);
        }
    }

    /**
     * UnlockManager's callback for the unlockDelegate run: progress and the media that came out go
     * to the delegate. pendingMedia holds media that came out in an earlier pass; the worker reports
     * them again with its result.
     */
    public final class CallbackRelay implements UnlockManager.UnlockCallback {
        public List<MediumParcel> pendingMedia;

        public void onUnlocked(List<MediumParcel> successList) {
            unlockDelegate.onUnlocked(successList);
        }

        @Override
        public void notifyProgress(int done, int total) {
            unlockDelegate.onUnlockProgress(done, total);
        }

        @Override
        public void onMediaList(List<MediumParcel> mediaList) {
            onUnlocked(mediaList);
        }
    }

    public interface LockCallback {
        void onPath(String path);
        void onLockSet(Set<String> excludedPaths, int doneCount, int totalCount, String pendingPath);
        void onProgress(int done, int total);
        void onDone();
        void onPendingPath(String path);
    }

    public interface ExtendedLockCallback extends LockCallback {
        void onPendingPaths(ArrayList paths);
    }

    /**
     * Reports an unlock run: the progress dialog is made on onUnlockComplete, fed by
     * onUnlockProgress, and closed on onLockStart; onUnlocked gets the items that came out,
     * onUnlockFailed is called when the run failed.
     */
    public interface UnlockListener {
        void onLockStart(String message);
        void onUnlockFailed();
        void onUnlocked(List<MediumParcel> successList);
        void onUnlockProgress(int progress, int max);
        void onUnlockComplete();
    }

    public interface LockMarker {

    }

    public interface LockResultHandler {
        void onResult(LockSnapshot snapshot);

    }

}
