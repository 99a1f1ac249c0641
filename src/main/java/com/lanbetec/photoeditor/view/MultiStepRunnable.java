/*
 * Bundles three steps behind one Callback, chosen by i. Case 0 hides the editor image and a cutout
 * view before running a reset action. Case 1 gathers a video's size, duration and album text and
 * posts them with runOnUiThread rather than returning them. Any other i starts unlocking a single
 * medium from a ViewPagerActivity. The objects in o, o2 and o3 change type with i, and only the
 * panel constructor sets panel, which case 1 reads.
 */
package com.lanbetec.photoeditor.view;

import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;

import app.dispatch3.TaskRunnable;

import com.google.android.gms.common.util.IOUtils;

import kotlin.Lazy;
import kotlin.Unit;
import crash.CrashReporter;
import app.cutout.PhotoCutoutView;
import app.factory.DispatchTask;
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;
import gallery.hidepictures.photovault.lockgallery.biz.lock.PortScene;
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity;
import gallery.hidepictures.photovault.lockgallery.biz.story.VideoPropertyPanel;
import gallery.hidepictures.photovault.lockgallery.ui.activities.MediaOperationCallback;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
import ads.inmobi.init.ExceptionLogger;
import of.Callback;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.text.StringsKt;

public final class MultiStepRunnable implements Callback {
    public final int i;
    public final KeyEvent.Callback o;
    public final Object o2;
    public final Object o3;
    /** The panel whose video query case 1 runs; null in the other cases. */
    public final VideoPropertyPanel panel;

    /**
     * Leaves panel null, so this constructor suits case 0 and the unlock case; case 1 dereferences
     * panel and is built through the panel constructor.
     */
    public MultiStepRunnable(KeyEvent.Callback o, Object o2, Object o3, int i) {
        this.i = i;
        this.o = o;
        this.o2 = o2;
        this.o3 = o3;
        this.panel = null;
    }

    @Override
    public final Object invoke() {

        switch (this.i) {

            case 0: {
                // The editor image and the cutout are made transparent before the
                // PhotoEditorResetAction in o3 runs.
                int defaultValue = PhotoEditorView.DEFAULT_VALUE;
                ((PhotoEditorView) this.o).getImageView().setAlpha(0.0f);
                ((PhotoCutoutView) this.o2).setAlpha(0.0f);
                ((PhotoEditorResetAction) this.o3).invoke();
                return Unit.INSTANCE;
            }


            case 1: {
                // Reads size, duration and album metadata of the video, then hands them to the UI thread
                StoryPlayerActivity activity = (StoryPlayerActivity) this.o;
                String path = (String) this.o2;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                Triple triple;
                // Declared outside the try so the finally blocks can close it even when opening
                // the file fails.
                FileInputStream stream = null;
                try {
                    // A missing or unreadable file, such as a content Uri, is only logged below,
                    // so the later reads and the content fallback still run.

                    try {
                        stream = new FileInputStream(new File(path).getAbsolutePath());
                        retriever.setDataSource(stream.getFD());
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordException(e);
                    }

                    // The panel's query supplies a duration in seconds and an optional size; the
                    // retriever values below only fill in what it leaves out.
                    Pair info = this.panel.queryVideoInfo(activity, path);
                    int seconds = ((Number) info.component1()).intValue();
                    Point point = (Point) info.component2();

                    Integer duration;
                    try {
                        // A positive panel value wins; otherwise the retriever's millisecond text
                        // is divided by 1000, so "12500" becomes 12. If the text is null or not a
                        // number, parseLong throws and duration becomes null.
                        duration = seconds <= 0
                                ? (int) (Long.parseLong(retriever.extractMetadata(9)) / 1000) : seconds;
                    } catch (Exception e) {
                        duration = null;
                    }

                    String album;
                    try {
                        // Album text is null when the retriever has none or reading it throws.
                        album = retriever.extractMetadata(1);
                    } catch (Exception e) {
                        album = null;
                    }

                    // Dimensions are read only when the panel gave no size; a panel size is kept
                    // as it is.
                    if (point == null) {
                        try {
                            String widthText = retriever.extractMetadata(18);
                            Integer width;
                            if (widthText != null) {
                                width = StringsKt.toIntOrNull(widthText);
                            } else {
                                width = null;
                            }

                            String heightText = retriever.extractMetadata(19);
                            Integer height;
                            if (heightText != null) {
                                height = StringsKt.toIntOrNull(heightText);
                            } else {
                                height = null;
                            }

                            // Both width and height must parse as integers, so "1920" and "1080"
                            // give Point(1920, 1080); a missing or non-numeric value leaves point
                            // null.
                            if (width != null && height != null) {
                                point = new Point(width.intValue(), height.intValue());
                            } else {
                                point = null;
                            }
                        } catch (Exception e) {
                        } finally {
                            // The stream is closed as soon as the file-based dimension read ends,
                            // and the outer finally closes it again quietly.
                            IOUtils.closeQuietly(stream);
                        }

                        // Second fallback for content Uri paths, matched case-insensitively, which
                        // the file stream above cannot open; any other path keeps a null size.
                        if (point == null) {
                            try {
                                if (kotlin.text.StringsKt.startsWith(path, "content://", true)) {
                                    ParcelFileDescriptor descriptor = activity.getContentResolver()
                                            .openFileDescriptor(Uri.parse(path), "r");
                                    FileDescriptor fileDescriptor;
                                    if (descriptor != null) {
                                        fileDescriptor = descriptor.getFileDescriptor();
                                    } else {
                                        fileDescriptor = null;
                                    }

                                    // A fresh retriever reads from the descriptor. Any exception
                                    // in this block is swallowed by the empty catch below and
                                    // leaves point null.
                                    MediaMetadataRetriever contentRetriever = new MediaMetadataRetriever();
                                    try {
                                        contentRetriever.setDataSource(fileDescriptor);
                                        String widthText = contentRetriever.extractMetadata(18);
                                        Integer width;
                                        if (widthText != null) {
                                            width = StringsKt.toIntOrNull(widthText);
                                        } else {
                                            width = null;
                                        }

                                        String heightText = contentRetriever.extractMetadata(19);
                                        Integer height;
                                        if (heightText != null) {
                                            height = StringsKt.toIntOrNull(heightText);
                                        } else {
                                            height = null;
                                        }

                                        if (width != null && height != null) {
                                            point = new Point(width.intValue(), height.intValue());
                                        } else {
                                            point = null;
                                        }
                                    } finally {
                                        // The nested finally closes the descriptor even if release
                                        // throws.
                                        try {
                                            contentRetriever.release();
                                        } finally {
                                            IOUtils.closeQuietly(descriptor);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Any of the three values may be null, and the UI side receives them as they
                    // are.
                    triple = new Triple<>(point, duration, album);
                } catch (Exception e) {
                    e.getMessage();
                    CrashReporter.getInstance().recordException(e);
                    triple = new Triple<>(null, null, null);
                } finally {
                    IOUtils.closeQuietly(stream);
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        ExceptionLogger.log(e, e);
                    }
                }

                Point point = (Point) triple.component1();
                Integer duration = (Integer) triple.component2();
                String album = (String) triple.component3();
                // Results are handed to the UI thread together with the o3 Lazy, and this
                // branch returns without waiting.
                activity.runOnUiThread(new TaskRunnable(point, duration, album, (Lazy) this.o3, 3));
                return Unit.INSTANCE;
            }


            default: {
                // Unlock case: o is the ViewPagerActivity, o2 the chosen UnlockOption and o3 the
                // Medium to unlock.
                ViewPagerActivity activity = (ViewPagerActivity) this.o;

                UnlockOption option = (UnlockOption) this.o2;
                // The option is stored on the activity as well as passed to unlockFiles.
                activity.unlockOption = option;

                Medium medium = (Medium) this.o3;
                // The single medium is wrapped in a one-element list of MediumParcel. The manager
                // comes from the activity's Lazy, so it is created on first access. Completion
                // goes to a MediaOperationCallback for this activity and medium.
                List list = kotlin.collections.CollectionsKt.listOf(new MediumParcel(medium));
                ((LockFilesManager) ((Lazy) activity.backupLazy).getValue())
                        .unlockFiles(activity,
                                -1L,
                                list,
                                option,
                                PortScene.UNLOCK_SINGLE_DETAIL,
                                new MediaOperationCallback(activity, medium));

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always selects case 1.
     */
    public MultiStepRunnable(VideoPropertyPanel panel, StoryPlayerActivity o, String o2, Lazy o3) {
        this.i = 1;
        this.panel = panel;
        this.o = o;
        this.o2 = o2;
        this.o3 = o3;
    }
}
