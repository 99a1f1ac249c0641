/*
 * Provides one OnTouchListener for several unrelated views, with the branch picked by touchKind
 * and target cast to that branch's type. Kinds 0 to 6 return false, so the view still handles the
 * event itself. Any other kind returns true and consumes every event.
 */
package app.actions;

import android.view.MotionEvent;
import android.view.View;

import app.dispatch.LazyValueFactory2;
import app.dispatch.PanelLayoutFactory;
import launcher.CoroutineLauncher;
import app.items.PlayListView;
import analytics.AnalyticsLogger;
import player.XPlayer;
import com.bramerel.edit.neweditor.draw.DrawingHelper;
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteInfo;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.StoryCloseDialog;
import parser.BaseJsonParser;

public final class SeekBarTouchListener implements View.OnTouchListener {

    public final int touchKind;

    /**
     * Its runtime type must match touchKind, or the cast throws ClassCastException: 0 Q_2.e_2, 1
     * XPlayer, 2 DrawingHelper, 3 StoryHomeActivity, 4 StoryCloseDialog, 5 DeleteWithTipsDialog, 6
     * PinAlmostThereDialog, any other PlayListView.
     */
    public final Object target;

    public SeekBarTouchListener(Object target, int touchKind) {
        this.touchKind = touchKind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        var dependency = this.target;
        switch (this.touchKind) {
            case 0:
            {
                var viewGestureDetector = (com.my.target.Q_2.e_2)dependency;

                switch (event.getAction()) {
                    default:
                    break;
                    case MotionEvent.ACTION_DOWN:
                    viewGestureDetector.onTouchEvent(event);
                    break;
                    // A move is passed on only while the pointer stays inside view a, in local
                    // coordinates from 0 to its width and height. For example, with a width of
                    // 300, x = 310 is dropped. A null view a drops every move.
                    case MotionEvent.ACTION_MOVE:
                    var view2 = viewGestureDetector.a;

                    if (view2 != null) {
                        var x = event.getX();
                        var y = event.getY();

                        if ((x >= 0.0f) && (x <= view2.getWidth()) && (y >= 0.0f) && (y <= view2.getHeight())) {
                            viewGestureDetector.onTouchEvent(event);
                        }
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                    // ACTION_UP is never passed to the detector. A click is recorded here by
                    // setting e on the Q_2 held in b.b, or only logged when b is null.
                    var clickListener = viewGestureDetector.b;

                    if (clickListener != null) {
                        BaseJsonParser.debugLog(null, "BannerWebView$ViewGestureDetector: Gestures - user clicked");
                        ((com.my.target.Q_2)clickListener.b).e = true;
                    }
                    else {
                        BaseJsonParser.debugLog(null, "BannerWebView$ViewGestureDetector: View's onUserClick() is not registered");
                    }
                    break;
                }

                return false;
            }
            case 1:
            {
                var controller = (XPlayer)dependency;
                // Runs for every action. The two play-progress reports are sent only on
                // ACTION_DOWN.
                controller.resetHideTimer();

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    var activity = controller.activity;
                    activity.reportVideoDetailPlay("video_play_progress_show_3");
                    activity.reportPrivatePlay("privideo_play_progress_show_3");
                }
                return false;
            }
            case 2:
            {
                var manager = (DrawingHelper)dependency;
                if ((event.getActionMasked() == MotionEvent.ACTION_DOWN) || (event.getActionMasked() == MotionEvent.ACTION_MOVE))
                {
                    // Stops the brush seek bar's parent from intercepting DOWN and MOVE events, so
                    // the drag stays with the seek bar.
                    manager.getOperatorPanel().getViewBinding().sbBrush.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
            case 3:
            {
                int i = StoryHomeActivity.DEFAULT_INDEX;
                // Each ACTION_DOWN logs two events and then builds and shows a new
                // StoryCloseDialog owned by the target activity.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    CoroutineLauncher.logEvent("story_home", "settings_story_close");
                    CoroutineLauncher.logEvent("story_home", "story_close_show");
                    LazyValueFactory2 lambda = new LazyValueFactory2(9);
                    StoryCloseDialog dialog = new StoryCloseDialog((StoryHomeActivity) this.target, lambda, (kotlin.jvm.functions.Function0) new PanelLayoutFactory((StoryHomeActivity) this.target, 15));
                    dialog.show();
                }
                return false;
            }
            case 4:
            {
                var dialog = (StoryCloseDialog)dependency;
                // Runs on every touch action, not only ACTION_DOWN. The confirm callback runs
                // before the dialog is dismissed.
                dialog.getOnConfirm().invoke();
                dialog.dismiss();
                return false;
            }
            case 5:
            {
                DeleteWithTipsDialog deleteWithTipsDialog = (DeleteWithTipsDialog) this.target;
                DeleteInfo deleteInfo = deleteWithTipsDialog.data;
                // isOrganizeDelete is checked first, so when both flags are true only its event is
                // logged. When neither is true nothing is logged, but the dialog is still
                // dismissed.
                if (deleteInfo.isOrganizeDelete) {
                    AnalyticsLogger.logAndSend("quick_organize", "action", "organize_quit_click_close");
                } else if (deleteInfo.isOrganizeRecycle) {
                    AnalyticsLogger.logAndSend("organize_bin", "action", "bin_delete_check_click_cancel");
                }
                deleteWithTipsDialog.dismiss();
                return false;
            }
            case 6:
            {
                var dialog = (PinAlmostThereDialog)dependency;
                // The cancel callback runs before dismiss, on every touch action.
                dialog.onCancel.invoke();
                dialog.dismiss();
                return false;
            }
            default:
            {
                // Raw screen coordinates are compared with the list layout's on-screen rectangle.
                // Only an ACTION_DOWN outside it toggles the panel. For example, with the layout
                // at y 800 and 600 tall, the range is 800 to 1400, so a down at rawY 500 calls
                // toggleAnimation.
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                var manager = (PlayListView)dependency;
                View linearView = manager.getBinding().listLayout;
                int[] xy = new int[2];
                linearView.getLocationOnScreen(xy);
                int locationX = xy[0];
                int locationY = xy[1];
                // width and height here hold the right and bottom screen edges, not sizes.
                int width = linearView.getWidth() + locationX;
                int height = linearView.getHeight() + locationY;
                if ((rawX >= locationX && rawX <= width && rawY >= locationY && rawY <= height) || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                PlayListView.Companion.toggleAnimation(manager, 3);
                return true;
            }
        }
    }
}
