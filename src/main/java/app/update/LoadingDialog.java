/*
 * Full-screen transparent dialog that plays a Lottie loading animation and closes itself on a
 * timer. onCreate starts the animation and posts a main-thread task after delayMillis. If the
 * dialog is still showing then, the optional callback is told, and one second later the dialog is
 * dismissed if it is still visible. delayMillis and callback are read only from onCreate and from
 * that task, so they must be set before the dialog is first shown. dismiss prints failures instead
 * of throwing.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.LottieView;

import gallery.hidepictures.photovault.lockgallery.R;

public final class LoadingDialog extends Dialog {
    public Callback callback;

    /**
     * Read once in onCreate; changing it afterwards does not reschedule the timeout.
     */
    public int delayMillis;

    public interface Callback {
        void onDelayElapsed();
    }

    @Override
    public final synchronized void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558479);
        LottieView adLoading = findViewById(R.id.adLoading);
        if (adLoading != null) {
            adLoading.setLottiePath("ad_full_loading.json");
            adLoading.setVisibility(View.VISIBLE);
            // If starting the animation throws, the animation view is hidden instead of left
            // blank.
            try {
                adLoading.a.setVisibility(View.VISIBLE);
                adLoading.a.setEnabled(true);
                adLoading.a.setProgress(0.0f);
                adLoading.a.playAnimation();
            } catch (Exception e) {
                adLoading.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
        // After the delay, notify the callback and close the dialog a second later
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Skips the callback entirely when the dialog was already closed during the delay.
                if (LoadingDialog.this.isShowing()) {
                    Callback listener = callback;
                    if (listener != null) {
                        listener.onDelayElapsed();
                    }
                    // A second later the dialog is dismissed, only if it is still showing.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (LoadingDialog.this.isShowing()) {
                            LoadingDialog.this.dismiss();
                        }
                    }, 1000L);
                }
            }
        }, this.delayMillis);
    }

    @Override
    public final void onStart() {
        try {
            // A transparent window background leaves only the layout's own content visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
            getWindow().setLayout(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
