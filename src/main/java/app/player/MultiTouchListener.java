package app.player;

import player.XPlayer;
import app.callbacks3.ColorPickerTouchHandler;
import app.factory.SwitchTask;
import app.tasks2.LazyInitializer;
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
                return ColorPickerTouchHandler.handle((ColorPickerKotlin) o, motionEvent);
            }

            case 3: {
                DrawingHelper drawingHelper = (DrawingHelper) o;
                // The masked action is compared so pointer-index bits do not break the match. The
                // request is repeated on every MOVE, so the parent never takes over the drag.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    drawingHelper.editorView.getViewBinding().drawingView.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    drawingHelper.editorView.getViewBinding().drawingView.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            case 4: {
                // Action 0 is ACTION_DOWN, so the dialog opens on press, not release. The event is
                // still not consumed.
                if (motionEvent.getAction() == 0) {
                    EventTracker.INSTANCE.sendEvent("story_home", "settings_story_close");
                    EventTracker.INSTANCE.sendEvent("story_home", "story_close_show");
                    LazyInitializer positiveAction =
                            new LazyInitializer(25);
                    StoryHomeActivity activity = (StoryHomeActivity) o;
                    new StoryCloseDialog(activity, positiveAction,
                            new SwitchTask(activity, 22)).show();
                }
                return false;
            }

            case 5: {
                StoryCloseDialog dialog = (StoryCloseDialog) o;
                dialog.onPositiveClick.invoke();
                dialog.dismiss();
                return false;
            }

            default: {
                // Every kind not matched above falls through to here.
                return S5_2.a((S5_2) o, view, motionEvent);
            }
        }
    }
}
