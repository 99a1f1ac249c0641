package app.player;

import player.XPlayer;
import app.factory.SwitchTask;
import app.toastbridge.ToastManager;
import app.toastholder.ToastHolder;
import app.util4.EventTracker;

import kotlin.Lazy;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.S5_2;
import com.bramerel.edit.neweditor.draw.DrawingHelper;

import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity;
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.StoryCloseDialog;

import me.selnotec.imaging.di.ToastLocation;
import me.selnotec.imaging.di.ToastType;
import me.selnotec.imaging.view.ColorFunctionView;
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin;

/**
 * Touch listener shared by several views; {@code kind} selects the behaviour
 * applied to {@code target}.
 */
public final class MultiTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    /**
     * variant picks a case in onTouch(), and target must be the type that case casts to, or a
     * ClassCastException follows. Kinds other than 0 to 5 need an S5_2 target.
     */
    public MultiTouchListener(Object target, int variant) {
        this.kind = variant;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object o = target;
        switch (kind) {
            case 0: {
                XPlayer outer = (XPlayer) o;
                outer.resetHideTimer();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    PlayerActivity a = outer.activity;
                    a.reportVideoDetailPlay("video_play_progress_show_3");
                    a.reportPrivatePlay("privideo_play_progress_show_3");
                }
                // Returning false lets the view's own touch handling continue.
                return false;
            }

            case 1: {
                int action = motionEvent.getAction();
                ColorFunctionView colorView = (ColorFunctionView) o;
                // Action 1 is ACTION_UP. While darkMode is false, the whole gesture is consumed
                // and the toast shows on release. Once it is true, events pass through.
                if (action == 1 && !colorView.getDarkMode()) {
                    ToastManager presenter =
                            (ToastManager) ((Lazy) ToastHolder.toastManager).getValue();
                    presenter.showToast(ToastLocation.BOTTOM_Y, ToastType.SELECT_COLOR_FIRST);
                }
                return !colorView.getDarkMode();
            }

            case 2: {
                // left out: the colour picker's touch handling (ColorPickerTouchHandler exists nowhere) (README)
                return false;
            }

            case 3: {
                // left out: keeping the drawing view's parent from intercepting (DrawingHelper.editorView exists nowhere) (README)
                return false;
            }

            case 4: {
                // Action 0 is ACTION_DOWN, so the dialog opens on press, not release. The event is
                // still not consumed.
                // left out: opening the story close dialog (LazyInitializer exists nowhere) (README)
                return false;
            }

            case 5: {
                // left out: the story close dialog's positive click (StoryCloseDialog.onPositiveClick exists nowhere) (README)
                return false;
            }

            default: {
                // Every kind not matched above falls through to here.
                return Boolean.TRUE.equals(S5_2.a((S5_2) o, view, motionEvent));
            }
        }
    }
}
