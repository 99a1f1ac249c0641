/*
 * Runs one of two deferred actions, chosen by mode. Mode 0 removes a perspective view from the
 * editor, brings the crop view back to full opacity and then invokes a PhotoEditorResetAction. Any
 * other mode gathers a media file's resolution, duration in whole seconds and album string on the
 * calling thread. It tries queryVideoInfo first, then a retriever opened on the file path, and for
 * content URIs a second retriever on a descriptor from the ContentResolver. The three results, any
 * of which may be null, go to a TaskRunnable posted to the host activity's UI thread along with
 * the stored callback.
 */
package com.lanbetec.photoeditor.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;

import app.callbacks.CallbackDispatcher;
import app.dispatch3.TaskRunnable;

import com.lanbetec.photoeditor.croprotateperspective.CropView;

import crash.CrashReporter;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.io.StreamUtils;

/**
 * The fields are loosely typed and are cast differently in each branch, so the constructor
 * arguments must match the mode's casts or invoke throws ClassCastException.
 */
public final class MediaMetadataLoadAction implements Function0 {
    public final int mode;
    public final Object dialog;
    public final KeyEvent.Callback activity;
    public final Object path;
    public final Object onResult;

    public MediaMetadataLoadAction(int mode, KeyEvent.Callback activity, Object dialog, Object path, Object onResult) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
        this.path = path;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        Object onResult = this.onResult;
        Object target = this.dialog;
        Object action = this.path;
        KeyEvent.Callback activity = this.activity;
        switch (mode) {
            case 0:
                int editorState = PhotoEditorView.editorState;
                ((PhotoEditorView) target).removeView((PerspectiveBitmapView) activity);
                ((CropView) action).setAlpha(1.0f);
                ((PhotoEditorResetAction) onResult).invoke();
                return Unit.INSTANCE;
            default:
                Triple triple;
                PropertiesDialog propertiesDialog = (PropertiesDialog) target;
                String path = (String) action;
                Activity hostActivity = (Activity) activity;
                // getClass() acts only as an implicit null check, so a null dialog throws
                // NullPointerException before any file is opened.
                propertiesDialog.getClass();
                // One retriever serves every path-based lookup below. It is released on the normal
                // path and also when a Throwable escapes.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    try {
                        FileInputStream fileInputStream = null;
                        try {
                            // A failed open or setDataSource is reported but not fatal; later extract
                            // calls may then fail and leave their values null.
                            fileInputStream = new FileInputStream(new File(path).getAbsolutePath());
                            mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                        } catch (Exception e) {
                            CrashReporter.getInstance().recordException(e);
                        } finally {
                            if (fileInputStream != null) {
                                StreamUtils.closeQuietly(fileInputStream);
                            }
                        }
                        // queryVideoInfo yields a duration in seconds and a Point. A null Point
                        // triggers the fallback lookups further down.
                        Pair durationAndResolution = PropertiesDialog.queryVideoInfo(hostActivity, path);
                        int durationSeconds = ((Number) durationAndResolution.component1()).intValue();
                        Point point = (Point) durationAndResolution.component2();
                        Integer duration = null;
                        try {
                            // A positive duration from queryVideoInfo wins; the
                            // retriever is only asked when that gave 0 or less.
                            if (durationSeconds <= 0) {
                                // The value of key 9 is parsed as milliseconds. A null or
                                // non-numeric string throws, the exception is swallowed below, and
                                // duration stays null.
                                Long durationMillis = Long.valueOf(Long.parseLong(mediaMetadataRetriever.extractMetadata(9)));
                                long longValue = durationMillis.longValue();
                                // Values under one second are raised to 1000 ms so that a short
                                // clip reports 1 second rather than 0. For example, 450 ms gives
                                // 1, and 2999 ms gives 2 because the division truncates.
                                if (longValue < 1000) {
                                    longValue = 1000;
                                }
                                duration = Integer.valueOf((int) (longValue / 1000));
                            } else {
                                duration = Integer.valueOf(durationSeconds);
                            }
                        } catch (Exception ignored) {
                        }
                        String album = null;
                        try {
                            // A failure here leaves only album null and does not touch the other
                            // two values.
                            album = mediaMetadataRetriever.extractMetadata(1);
                        } catch (Exception ignored) {
                        }
                        if (point == null) {
                            try {
                                // Both strings must parse as integers. If either is missing or
                                // non-numeric, for example "1920" with a null height, no Point is
                                // built.
                                String widthValue = mediaMetadataRetriever.extractMetadata(18);
                                Integer width = widthValue != null ? StringsKt.toIntOrNull(widthValue) : null;
                                String heightValue = mediaMetadataRetriever.extractMetadata(19);
                                Integer height = heightValue != null ? StringsKt.toIntOrNull(heightValue) : null;
                                point = (width == null || height == null) ? null : new Point(width.intValue(), height.intValue());
                            } catch (Exception ignored) {
                            } finally {
                                // The stream was already closed after setDataSource; closing it
                                // again here is harmless.
                                if (fileInputStream != null) {
                                    StreamUtils.closeQuietly(fileInputStream);
                                }
                            }
                            if (point == null) {
                                try {
                                    if (StringsKt.startsWith(path, "content://", true)) {
                                        ContentResolver contentResolver = hostActivity.getContentResolver();

                                        // Any exception from opening or reading this descriptor is
                                        // swallowed by the catch below, which leaves point null.
                                        ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.parse(path), "r");
                                        FileDescriptor fileDescriptor = parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
                                        MediaMetadataRetriever contentRetriever = new MediaMetadataRetriever();
                                        try {
                                            contentRetriever.setDataSource(fileDescriptor);
                                            String contentWidthValue = contentRetriever.extractMetadata(18);
                                            Integer contentWidth = contentWidthValue != null ? StringsKt.toIntOrNull(contentWidthValue) : null;
                                            String contentHeightValue = contentRetriever.extractMetadata(19);
                                            Integer contentHeight = contentHeightValue != null ? StringsKt.toIntOrNull(contentHeightValue) : null;
                                            point = (contentWidth == null || contentHeight == null) ? null : new Point(contentWidth.intValue(), contentHeight.intValue());
                                        } finally {
                                            try {
                                                contentRetriever.release();
                                            } finally {
                                                if (parcelFileDescriptor != null) {
                                                    parcelFileDescriptor.close();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        // The Triple's order is (resolution, duration in seconds, album), and the
                        // unpacking below depends on that order.
                        triple = new Triple(point, duration, album);
                    } catch (Exception e3) {
                        e3.getMessage();
                        CrashReporter.getInstance().recordException(e3);
                        // Unexpected failures collapse to all-null results so that the callback
                        // still runs.
                        triple = new Triple(null, null, null);
                    }
                } catch (Throwable throwable) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e2) {
                        CallbackDispatcher.printAndReport(e2, e2);
                    }
                    throw throwable;
                }
                try {
                    // A failed release is reported but does not stop the results from being
                    // delivered.
                    mediaMetadataRetriever.release();
                } catch (Exception e4) {
                    CallbackDispatcher.printAndReport(e4, e4);
                }
                Point resultPoint = (Point) triple.component1();
                Integer resultDuration = (Integer) triple.component2();
                String resultAlbum = (String) triple.component3();
                // onResult must be a kotlin.Lazy, or this cast throws before anything is posted.
                hostActivity.runOnUiThread(new TaskRunnable(resultPoint, resultDuration, resultAlbum, (kotlin.Lazy) onResult, 3));
                return Unit.INSTANCE;
        }
    }
}
