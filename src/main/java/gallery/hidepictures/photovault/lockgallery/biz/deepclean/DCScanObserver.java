/*
 * Observer for the scan screen with two modes set at construction. Mode 0 receives the found size
 * in bytes and stores it on the activity, in preferences and in the media database along with the
 * check time. It logs the size and shows its formatted value and unit. It then updates the shared
 * gradient state and, the first time the size reaches the threshold, plays a two-step animation
 * whose end listener switches the size layout's background. Other modes pass an integer progress
 * value to the activity's progress LiveData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import app.callbacks.Analytics;

import app.deferred.DeferredActionTask;
import app.deferred.MediaDatabase;

import format.SizeFormatter;

import kotlin.jvm.functions.Function1;

import logging.Logger2;

import prefs.PrefStore;


import app.stats.AppSession;

public final class DCScanObserver implements Function1 {
    public final DCScanActivity activity;
    public final int mode;

    public DCScanObserver(DCScanActivity dCScanActivity, int mode) {
        this.mode = mode;
        this.activity = dCScanActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        DCScanActivity dCScanActivity = this.activity;
        switch (this.mode) {
            case 0:
                Long foundSize = (Long) obj;
                int requestCode = DCScanActivity.REQUEST_CODE_NONE;
                dCScanActivity.setFoundSize(foundSize.longValue());
                // The formatter splits the size into a value string and a unit string, which feed
                // both the log line and the two text views.
                SizeFormatter.FormattedSize format = SizeFormatter.format(dCScanActivity, dCScanActivity.getFoundSize());
                PrefStore.putLong(dCScanActivity.getFoundSize(), "deep_clean");
                MediaDatabase.getInstance(dCScanActivity).setLastCheckCleanResult(dCScanActivity.getFoundSize());
                MediaDatabase.getInstance(dCScanActivity).setLastCheckCleanTime(System.currentTimeMillis());
                Logger2.log(Analytics.builderAround(dCScanActivity.getFoundSize(), "197DeepClean: 当前扫描数据量：", ", 格式化后：")
                        .append(format.value).append(" ").append(format.unit).toString());
                dCScanActivity.getBinding().sizeText.setText(format.value);
                dCScanActivity.getBinding().unitText.setText(format.unit);
                LinearLayout linearLayout = dCScanActivity.getBinding().sizeLayout;
                long scannedSize = dCScanActivity.getFoundSize();
                DCGradientAnimState dCGradientAnimState = dCScanActivity.getDeepCleanHelper();
                // size is updated on every call, before the threshold check.
                dCGradientAnimState.size = scannedSize;
                // switch the background gradient once 100 MB are found
                if (!dCGradientAnimState.highlighted && scannedSize >= 100 * 1048576) {
                    // The threshold is 100 × 1048576 = 104,857,600 bytes, so a scan of 100,000,000
                    // bytes does not trigger it. highlighted is set before the running-animation
                    // check below, so even when that check returns early, this state never
                    // attempts the switch again.
                    dCGradientAnimState.highlighted = true;
                    DeferredActionTask finishAction = new DeferredActionTask(3, dCGradientAnimState, linearLayout);
                    AnimatorSet animatorSet = dCGradientAnimState.animatorSet;
                    // If an earlier animation is still running, no new one is started.
                    if (animatorSet != null && animatorSet.isRunning()) {
                        AppSession.reset();
                        return kotlin.Unit.INSTANCE;
                    }
                    AppSession.reset();
                    // first has no listeners and only delays second by 300 ms; with
                    // playSequentially the whole switch takes about 600 ms.
                    ValueAnimator first = ValueAnimator.ofFloat(0.0f, 1.0f);
                    first.setDuration(300L);
                    ValueAnimator second = ValueAnimator.ofFloat(0.0f, 1.0f);
                    second.setDuration(300L);
                    second.addUpdateListener(new ButtonGradientStartListener(dCGradientAnimState, linearLayout));
                    // The end listener sets the final gradient, clears animatorSet and runs
                    // finishAction.
                    second.addListener(new DCGradientListener(dCGradientAnimState, linearLayout, finishAction));
                    dCGradientAnimState.animatorSet = new AnimatorSet();
                    dCGradientAnimState.animatorSet.playSequentially(first, second);
                    AnimatorSet animatorSet2 = dCGradientAnimState.animatorSet;
                    if (animatorSet2 != null) {
                        animatorSet2.start();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj).intValue();
                // The progress value is handed on to the activity's LiveData unchanged.
                dCScanActivity.getProgressLiveData().setValue((Integer) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
