package app.imageeditor.view;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.bramerel.edit.neweditor.draw.DrawingHelper;

import app.toastholder.ToastHolder;

import app.toastbridge.ToastManager;

import kotlin.Lazy;

import me.selnotec.imaging.di.ToastLocation;
import me.selnotec.imaging.di.ToastType;
import me.selnotec.imaging.view.ColorFunctionView;

public final class DrawingTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;

        switch (this.kind) {
            case 0:
                ColorFunctionView colorFunctionView = (ColorFunctionView) this.target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!colorFunctionView.getDarkMode()) {
                        ((ToastManager) ((Lazy) ToastHolder.toastManager).getValue()).showToast(ToastLocation.BOTTOM_Y, ToastType.SELECT_COLOR_FIRST);
                    }
                }
                // Reports the touch as consumed only while dark mode is off; with dark mode on,
                // the event passes through.
                return !colorFunctionView.getDarkMode();
            case 1:
                DrawingHelper drawingHelper = (DrawingHelper) this.target;
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN && event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                    ViewPagerBottomSheetBehavior bottomSheetBehavior = drawingHelper.getBottomSheetBehavior();
                    // The behavior may be null, in which case only the return value differs
                    // between the branches.
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.I = true;
                    }
                    consumed = false;
                } else {
                    ViewPagerBottomSheetBehavior bottomSheetBehavior2 = drawingHelper.getBottomSheetBehavior();
                    if (bottomSheetBehavior2 != null) {
                        bottomSheetBehavior2.I = false;
                    }
                }
                return consumed;

            default:
                // Any kind other than 0 or 1 lands here, negative values included.
                return InMobiAdActivity.d((InMobiAdActivity) this.target, v, event);
        }
    }

    public DrawingTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
