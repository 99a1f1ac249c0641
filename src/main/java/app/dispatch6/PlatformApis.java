/*
 * Thin static wrappers that fix argument choices for wallpaper, job trigger, priority queue and
 * drag-and-drop platform calls.
 */
package app.dispatch6;

import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.PriorityQueue;

public final class PlatformApis {
    public static int setWallpaperStream(
            WallpaperManager wallpaperManager, ByteArrayInputStream byteArrayInputStream, Rect rect)
            throws IOException {
        // allowBackup is true and 1 is FLAG_SYSTEM, so only the home-screen wallpaper changes; the
        // result is the new wallpaper id, or 0 on failure.
        return wallpaperManager.setStream(byteArrayInputStream, rect, true, 1);
    }

    public static JobInfo.TriggerContentUri createContentUriTrigger(Uri uri, int i8) {
        return new JobInfo.TriggerContentUri(uri, i8);
    }

    public static PriorityQueue createPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    public static boolean startDrag(
            View view, View.DragShadowBuilder shadowBuilder) {
        // No clip data or local state; flags 0 omit DRAG_FLAG_GLOBAL, so other apps cannot receive
        // the drag.
        return view.startDragAndDrop(null, shadowBuilder, null, 0);
    }
}
