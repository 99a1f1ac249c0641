package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import android.app.Activity;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.media3.exoplayer.S_2;

import ads.inmobi.init.ExceptionLogger;

import com.google.android.gms.common.util.IOUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import kotlin.Pair;
import kotlin.Triple;

public final class MetadataLoader implements kotlin.jvm.functions.Function0 {
    public final PropertiesDialog dialog;
    public final Activity activity;
    public final String path;
    public final kotlin.Lazy callback;

    public MetadataLoader(PropertiesDialog propertiesDialog, Activity activity, String str, kotlin.Lazy lazyValue) {
        this.dialog = propertiesDialog;
        this.activity = activity;
        this.path = str;
        this.callback = lazyValue;
    }

    @Override
    public final Object invoke() {
        Triple triple;
        Point point;
        String artist;
        Integer duration;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        FileInputStream fileInputStream = null;
        try {
            try {
                try {
                    // A failed open or setDataSource, as for a content Uri, is only reported. Each
                    // later lookup is guarded and falls back to null.
                    fileInputStream = new FileInputStream(new File(this.path).getAbsolutePath());
                    mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                } catch (Exception e) {
                    crash.CrashReporter.getInstance().recordException(e);
                }
                // Called whether or not the retriever got its data source, so a path that cannot
                // be opened as a file can still get values here.
                Pair<Integer, Point> pairQueryVideoInfo = PropertiesDialog.queryVideoInfo(this.activity, this.path);
                int intValue = pairQueryVideoInfo.component1().intValue();
                point = pairQueryVideoInfo.component2();
                try {
                    // A positive count from queryVideoInfo wins; otherwise the metadata text is
                    // parsed and divided by 1000 with truncation, e.g. 125400 gives 125, while
                    // null or non-numeric text throws and leaves duration null.
                    if (intValue <= 0) {
                        String durationText = mediaMetadataRetriever.extractMetadata(9);
                        duration = Integer.valueOf((int) (Long.parseLong(durationText) / 1000));
                    } else {
                        duration = Integer.valueOf(intValue);
                    }
                } catch (Exception e2) {
                    duration = null;
                }
                try {
                    artist = mediaMetadataRetriever.extractMetadata(1);
                } catch (Exception e3) {
                    artist = null;
                }
                // Size is read from the retriever only when queryVideoInfo gave none; both numbers
                // must parse, so "1920" with a null or non-numeric second value leaves point null.
                if (point == null) {
                    try {
                        String widthText = mediaMetadataRetriever.extractMetadata(18);
                        Integer width = widthText != null ? kotlin.text.StringsKt.toIntOrNull(widthText) : null;
                        String heightText = mediaMetadataRetriever.extractMetadata(19);
                        Integer height = heightText != null ? kotlin.text.StringsKt.toIntOrNull(heightText) : null;
                        point = (width != null && height != null) ? new Point(width.intValue(), height.intValue()) : null;
                    } catch (Exception e4) {
                        // keep the size found so far
                    } finally {
                        IOUtils.closeQuietly(fileInputStream);
                    }
                    // The prefix test ignores case. The second retriever reads through a read-only
                    // descriptor from the ContentResolver, and any failure here is absorbed by the
                    // catch below, leaving point null.
                    if (point == null) {
                        try {
                            if (kotlin.text.StringsKt.startsWith(this.path, "content://", true)) {
                                ParcelFileDescriptor parcelFileDescriptor = this.activity.getContentResolver().openFileDescriptor(Uri.parse(this.path), "r");
                                FileDescriptor fileDescriptor = parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
                                MediaMetadataRetriever contentRetriever = new MediaMetadataRetriever();
                                try {
                                    contentRetriever.setDataSource(fileDescriptor);
                                    String widthText = contentRetriever.extractMetadata(18);
                                    Integer width = widthText != null ? kotlin.text.StringsKt.toIntOrNull(widthText) : null;
                                    String heightText = contentRetriever.extractMetadata(19);
                                    Integer height = heightText != null ? kotlin.text.StringsKt.toIntOrNull(heightText) : null;
                                    point = (width != null && height != null) ? new Point(width.intValue(), height.intValue()) : null;
                                } finally {
                                    // The nested finally blocks release the second retriever and
                                    // then close the descriptor even when release throws.
                                    try {
                                        contentRetriever.release();
                                    } finally {
                                        IOUtils.closeQuietly(parcelFileDescriptor);
                                    }
                                }
                            }
                        } catch (Exception e5) {
                            // keep the size found so far
                        }
                    }
                }
                triple = new Triple(point, duration, artist);
            } catch (Exception e6) {
                e6.getMessage();
                crash.CrashReporter.getInstance().recordException(e6);
                triple = new Triple(null, null, null);
            }
        } finally {
            IOUtils.closeQuietly(fileInputStream);
            // Release errors are logged and not rethrown, so the results below are still posted.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e7) {
                ExceptionLogger.log(e7, e7);
            }
        }

        point = (Point) triple.component1();
        duration = (Integer) triple.component2();
        artist = (String) triple.component3();
        // The three values, any of them possibly null, go to the UI thread with the callback;
        // invoke itself returns Unit.
        this.activity.runOnUiThread(new S_2(point, duration, artist, this.callback, 1));
        return kotlin.Unit.INSTANCE;
    }
}
