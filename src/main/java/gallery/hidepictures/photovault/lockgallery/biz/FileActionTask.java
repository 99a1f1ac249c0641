/*
 * Runs one of two jobs chosen by taskType, reading its five Object fields differently for each.
 * Type 0 deletes a list of paths in the background: it splits the paths into chunks, runs each
 * chunk as a BatchDeleteRunnable on the shared executor, blocks until every path is accounted for,
 * then posts the result to the UI thread and rescans the paths. Any other type opens one file in
 * an external app through an ACTION_VIEW chooser.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import app.player.DispatchFunction1;
import app.util5.ContextKt;
import app.intent.ActivityHelper;
import app.util5.MediaUtils;
import app.helpers.ViewActionTask;
import app.helpers.ListSplitter;
import app.dispatch5.DispatchTask;

public final class FileActionTask implements of.Callback {
    public final Object subject;
    public final Object host;
    public final Object context;
    public final Object state;
    public final Object extra;
    public final int taskType;
    
    public FileActionTask(final Object subject,final Object host,final Object context,final Object state,final Object extra,final int taskType){
        this.subject=subject;
        this.host=host;
        this.context=context;
        this.state=state;
        this.extra=extra;
        this.taskType=taskType;
    }
    
    @Override
    public final Object invoke() {
        // For type 0, subject is the path list, host the activity, context the result callback,
        // state the DeleteHelper and extra the finish callback. Otherwise subject is the file
        // path, context the activity, state a MIME type, host a value passed to getMimeType and
        // extra a map of boolean extras.
        switch(this.taskType){
            case 0:
            {
                DeleteHelper state = (DeleteHelper) this.state;
                DispatchFunction1 onFinish = (DispatchFunction1) this.extra;
                List paths = (List) this.subject;
                DeleteResultCallback batch = (DeleteResultCallback) this.context;
                BaseStorageAccessActivity activity = (BaseStorageAccessActivity) this.host;
                // An empty list reports straight to the UI thread and never touches
                // DeleteHelper.isDeleting.
                if (paths.isEmpty()) {
                    activity.runOnUiThread(new DispatchTask(batch, 7));
                    return Unit.INSTANCE;
                }
                long startTime = System.currentTimeMillis();
                // cancelled and successCount are shared by every chunk runnable and per-path
                // callback and are read again after the wait.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                AtomicInteger successCount = new AtomicInteger(0);
                try {
                    // The static flag is set before any chunk is submitted and cleared on both the
                    // normal and the exception path.
                    DeleteHelper.isDeleting = true;
                    List<List<String>> batches = ListSplitter.partitionBySize(500, paths);
                    // The latch counts paths, not chunks, so 1,200 paths give a count of 1,200
                    // however many chunks they are split into.
                    CountDownLatch countDownLatch = new CountDownLatch(paths.size());
                    ExecutorService executor = ThreadUtils.getExecutor();
                    AtomicInteger processed = new AtomicInteger(0);
                    LogUtils.log("DeleteHelper.deleteFilesBg: 开始删除 " + paths.size() + " 个文件，分成 " + batches.size() + " 批");
                    for (List chunk : batches) {
                        executor.submit(new BatchDeleteRunnable(chunk, state, activity, countDownLatch, processed, successCount, cancelled, batch, onFinish, paths));
                    }
                    // await has no timeout, so this thread resumes only after every path has
                    // released a count.
                    countDownLatch.await();
                    // Elapsed milliseconds are divided by 1000.0 for the log, so 2,500 ms logs as
                    // 2.5.
                    double elapsedSeconds = ((double) (System.currentTimeMillis() - startTime)) / 1000.0d;
                    LogUtils.log("DeleteHelper.deleteFilesBg: 所有文件处理完成，耗时 " + elapsedSeconds + "s，总数 " + paths.size() + "，成功 " + successCount.get() + " 个");
                    // cancelled is true here when at least one path was deleted.
                    // GUESS: the first commit's success notifier (handlers.DeleteActionRunnable kind 13) exists nowhere;
                    // it reports like the failure path, batch(false, cancelled), as DeleteFilesTask2's twin does.
                    activity.runOnUiThread(new ViewActionTask(10, batch, cancelled));
                    // The media scan runs on this background thread after the result has been
                    // posted to the UI thread.
                    MediaUtils.scanFiles(activity, paths);
                    DeleteHelper.isDeleting = false;
                } catch (Throwable th) {
                    LogUtils.log("DeleteHelper.deleteFilesBg: 删除异常: " + th.getMessage());
                    th.printStackTrace();
                    DeleteHelper.isDeleting = false;
                    activity.runOnUiThread(new ViewActionTask(10, batch, cancelled));
                }
                return Unit.INSTANCE;
            }
            default:
            {
                String path = (String) this.subject;
                Activity activity=(Activity) this.context;
                // Without a URI the task ends quietly with no toast.
                Uri uri = ActivityHelper.getFileUri(activity, path, "gallery.hidepictures.photovault.lockgallery");
                if (uri == null) {
                    return Unit.INSTANCE;
                }
                String givenMimeType = (String) this.state;
                String mimeType;
                // An empty given MIME type falls back to a lookup from the URI.
                if (givenMimeType.length() > 0) {
                    mimeType = givenMimeType;
                } else {
                    mimeType = ContextKt.getMimeType(activity, uri, (String) this.host);
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(uri, mimeType);
                // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                // app read the URI.
                intent.addFlags(1);
                intent.putExtra("is_from_gallery", true);
                for (Map.Entry<String, Boolean> entry : (Iterable<Map.Entry<String, Boolean>>) ((HashMap) this.extra).entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue().booleanValue());
                }
                // This is set after the map's extras, so a map entry under the same key would be
                // replaced by the path string.
                intent.putExtra("real_file_path_2", path);
                // The chooser is used only when some activity can handle the intent; otherwise the
                // fallback is tried.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    Intent chooser = Intent.createChooser(intent, activity.getString(R.string.msg_open_with_label));
                    try {
                        activity.startActivity(chooser);
                    } catch (NullPointerException e) {
                        ContextKt.showExceptionToast(activity, e, 14);
                    }
                } else if (!ActivityHelper.tryOpenWithFallback(activity, intent, mimeType, uri)) {
                    // The unknown-URI toast appears only when the fallback also reports failure.
                    ContextKt.showToastWithDefaults(activity, R.string.msg_unknown_uri, 0, false, false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
