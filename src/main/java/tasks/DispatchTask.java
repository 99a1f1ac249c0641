/*
 * Runs one action picked by kind: run() casts target to the type that kind needs. The actions are
 * an ad client call, finishing a player's activity, uploading tone curves as a texture, or
 * cleaning up after a file deletion. The AdHolder constructor fixes kind 0 and requires a non-null
 * holder.
 */
package tasks;

import dispatch.ToneCurveFilter;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;
import gallery.hidepictures.photovault.lockgallery.media.utils.FileDeleteTask;
import player.XPlayer;

import android.opengl.GLES20;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.util.client.zzo;

import java.nio.ByteBuffer;
import java.util.Objects;


/**
 * Runs one of several unrelated actions chosen by kind; target must have the type that kind
 * expects, or the cast throws ClassCastException.
 * Dropped kinds (app code constructs only 7, the default): 2 (GPUImage private renderer state),
 * 4 (Measurement's package-private zzks), 5 (Play services' internal serial executor) and 6
 * (Play services Tasks' internal cancel listener).
 */
public final class DispatchTask implements Runnable {
    /**
     * Every kind without its own case, not only 7, runs the default branch and so needs a
     * FileDeleteTask target.
     */
    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdHolder adholder = (AdHolder) this.target;
                zzbh adClient = adholder.wrapper.ad;
                // With no ad client there is nothing to call. An exception from zzc is handed to
                // zzo.h(5) rather than thrown.
                if (adClient == null) {
                    return;
                }
                try {
                    adClient.zzc(1);
                    return;
                } catch (Exception e) {
                    zzo.h(5);
                    return;
                }
            case 1:
                XPlayer player = (XPlayer) this.target;
                player.activity.finish();
                return;
            case 3:
                final ToneCurveFilter tcf = (ToneCurveFilter) this.target;
                // The texture is bound whenever initialized is false, but data is uploaded only if
                // all four curves hold at least 256 values.
                if (!tcf.initialized) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, tcf.textureIds[0]);
                    if (tcf.redCurve.size() >= 256 && tcf.greenCurve.size() >= 256 && tcf.blueCurve.size() >= 256 && tcf.allCurve.size() >= 256) {
                        // Row 0 holds the composite curve, row 1 the per-channel curves.
                        ByteBuffer buffer = ByteBuffer.allocate(2048);
                        // The buffer's 2048 bytes are 256 pixels by 2 rows by 4 bytes per pixel.
                        for (int i = 0; i < 256; i++) {
                            // Each byte is i plus the curve's offset, clamped to 0-255; for
                            // example, i = 10 with offset -15 gives 0, and i = 250 with offset 10
                            // gives 255. Row 0 repeats the composite value in bytes 0-2. Row 1,
                            // 1024 bytes on, holds red, green and blue. Byte 3 of every pixel is
                            // (byte) -1, that is 0xFF.
                            buffer.put(i * 4 + 2, (byte) (((int) Math.min(Math.max(((float) i) + tcf.allCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255));
                            buffer.put(i * 4 + 1, (byte) (((int) Math.min(Math.max(((float) i) + tcf.allCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255));
                            buffer.put(i * 4, (byte) (((int) Math.min(Math.max(((float) i) + tcf.allCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255));
                            buffer.put((i * 4) + 3, (byte) -1);
                            buffer.put((i * 4) + 2 + 1024, (byte) (((int) Math.min(Math.max(((float) i) + tcf.blueCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255));
                            buffer.put((i * 4) + 1 + 1024, (byte) (((int) Math.min(Math.max(((float) i) + tcf.greenCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255));
                            buffer.put((i * 4) + 1024, (byte) (((int) Math.min(Math.max(((float) i) + tcf.redCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255));
                            buffer.put((i * 4) + 3 + 1024, (byte) -1);
                        }
                        // Sends the buffer as an image 256 wide and 2 high.
                        GLES20.glTexImage2D(3553, 0, 6408, 256, 2, 0, 6408, 5121, buffer);
                        return;
                    }
                    return;
                }
                return;
            default:
                FileDeleteTask deleteTask = (FileDeleteTask) this.target;
                // The dialog is dismissed only if present; the counter is reset either way.
                ProgressDialog2 progressDialog = deleteTask.state.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismissSafely();
                }
                deleteTask.state.deletedCount = 0; // as twin dispatch2.ViewTask's default
                return;
        }
    }

    public DispatchTask(AdHolder ad) {
        this.kind = 0;
        // A null holder fails here with NullPointerException rather than later in run().
        Objects.requireNonNull(ad);
        this.target = ad;
    }
}
