/*
 * Supplies one value per instance through a Kotlin no-argument function, chosen by caseId. The
 * values are pixel sizes, configured Paint objects, a reflected Method, shared instances, a
 * ColorDrawable, a database handle, or kotlin.Unit.INSTANCE after a side effect. Nothing is cached
 * here, so every invoke builds a new Paint or drawable. A caller that needs one shared object must
 * keep the first result.
 */
package app.dispatch;

import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CancellationSignal;

import com.ga.editor.basecommon.remote.RemoteS3ResourceManager;
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity;
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPeriodImageView;
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder;

import java.lang.reflect.Method;

import me.selnotec.imaging.view.CommonColorView;

import np.NPFog;

import app.deferred.MediaDatabase;
import utils.DensityUtils;
import dimens.DimenUtils;
import analytics.EventLogger;
// 按 caseId 分支返回不同值的无参函数。
public final class LazyValueFactory2 implements kotlin.jvm.functions.Function0 {

    // 用于区分要返回的值
    public final int caseId;

    public LazyValueFactory2(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Each caseId gives a fixed kind of value. Case 2 returns null if the lookup fails, and
        // unknown ids return kotlin.Unit.INSTANCE.
        switch (caseId) {
            case 0:
                // Cases 0 and 7 both return the result of DensityUtils.dp2px(17.0F).
                return DensityUtils.dp2px(17.0F);
            case 1:
                int colorViewConstant = CommonColorView.m;
                Paint fillPaint = new Paint();
                fillPaint.setAntiAlias(true);
                fillPaint.setDither(true);
                // -1 has every ARGB bit set, so this fill paint is fully opaque white.
                fillPaint.setColor(-1);
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                return fillPaint;
            case 2:
                // 反射查找返回类型上的 beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal),失败时返回 null
                Method method = null;
                try {
                    // Takes the lazily resolved Method from P1.d_2.c and looks up beginTransaction
                    // on that method's return type. Any Throwable is swallowed.
                    // (P1.d_2.c is androidx.sqlite's private lazy lookup of SQLiteDatabase.getThreadSession.)
                    Method sessionMethod = android.database.sqlite.SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    if (sessionMethod != null) {
                        Class returnType = sessionMethod.getReturnType();
                        if (returnType != null) {
                            // These are the parameter types in the order searched: int,
                            // SQLiteTransactionListener, int, CancellationSignal. The chained
                            // assignment stores int.class in slot 0 and reuses it for slot 2.
                            Class[] clsArr = new Class[4];
                            Class intClass = clsArr[0] = int.class;
                            clsArr[1] = SQLiteTransactionListener.class;
                            clsArr[2] = intClass;
                            clsArr[3] = CancellationSignal.class;
                            method = returnType.getDeclaredMethod("beginTransaction", clsArr);
                        }
                    }
                } catch (Throwable err) {
                }

                return method;
            case 3:
                return RemoteS3ResourceManager.getInstance();
            case 4:
                int defaultMode = CompositeEditView.DEFAULT_MODE;
                return kotlin.Unit.INSTANCE;
            case 5:
                return kotlin.Unit.INSTANCE;
            case 6:
                return kotlin.Unit.INSTANCE;
            case 7:
                return DensityUtils.dp2px(17.0F);
            case 8:
                Paint mPaint = new Paint(1);
                mPaint.setTextAlign(Paint.Align.LEFT);
                App app = App.instance;
                // Color and text size are read through the application context's resources, so
                // this case needs App's context to be set. The size is taken as whole pixels.
                mPaint.setColor(App.Companion.getAppContext().getResources().getColor(NPFog.d(2125453553)));
                mPaint.setTextSize((float) App.Companion.getAppContext().getResources().getDimensionPixelSize(2131166568));
                // setFlags replaces every flag set so far, including the one given to the
                // constructor. setAntiAlias(true) comes after it so that anti-aliasing is on in
                // the returned paint.
                mPaint.setFlags(8);
                mPaint.setAntiAlias(true);

                return mPaint;
            case 9:
                int defaultIndex = StoryHomeActivity.DEFAULT_INDEX;
                // The result of this case is the logging side effect. The caller only gets
                // kotlin.Unit.INSTANCE.
                EventLogger.logWithTag("story_home", "action", "story_close_click_cancel");
                return kotlin.Unit.INSTANCE;
            case 10:
                int defaultPeriod = StoryPeriodImageView.DEFAULT_PERIOD;
                // A new ColorDrawable of the parsed ARGB string is built on each call.
                return new ColorDrawable(Color.parseColor("#26000000"));
            case 11:
                App currentApp = App.instance;
                // The application context is passed to MediaDatabase.getInstance, not an Activity.
                return MediaDatabase.getInstance(App.Companion.getAppContext());

        // Case 12 has no statements and falls through to case 13, so it also returns
        // kotlin.Unit.INSTANCE.
        case 12:
          // left out: HeaderEntranceViewHolder.obtainConfig(), which exists nowhere (README)
        case 13:
          return kotlin.Unit.INSTANCE;
        case 14:
          return kotlin.Unit.INSTANCE;
        case 15:
          return kotlin.Unit.INSTANCE;
        default:
            return kotlin.Unit.INSTANCE;
        }
    }
}
