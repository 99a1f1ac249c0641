/*
 * Observer callback for the result screen with three modes chosen at construction. Mode 0 handles
 * completion: on the first call it subtracts the selected size from the stored clean result,
 * floors it at zero, stamps the check time and logs. Every mode 0 call then launches a follow-up
 * coroutine in the lifecycle scope. Mode 1 fetches recommendation data when it receives true.
 * Other modes show progress the same way the data handler does.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import androidx.lifecycle.LifecycleOwnerKt;

import app.callbacks.Analytics;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig;

import kotlin.jvm.functions.Function1;

import launcher.CoroutineLauncher;

import logging.Logger2;


public final class DCResultObserver implements Function1 {
    public final DCResultActivity activity;
    public final int mode;

    public DCResultObserver(DCResultActivity dCResultActivity, int mode) {
        this.mode = mode;
        this.activity = dCResultActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        DCResultActivity dCResultActivity = this.activity;
        switch (this.mode) {
            case 0:
                Boolean done = (Boolean) obj;
                // While resultSaved is true, later completion calls skip the size bookkeeping; the
                // coroutine launch below sits outside this guard and runs every time.
                if (!dCResultActivity.resultSaved) {
                    dCResultActivity.resultSaved = true;
                    AppConfig config = dCResultActivity.getSizeHelper();
                    config.setLastCheckCleanResult(config.getLastCheckCleanResult() - dCResultActivity.currentSelectSize);
                    // Floors the stored result at zero: with 500 stored and 800 selected, the
                    // subtraction gives -300, which is replaced by 0.
                    if (dCResultActivity.getSizeHelper().getLastCheckCleanResult() < 0L) {
                        dCResultActivity.getSizeHelper().setLastCheckCleanResult(0L);
                    }
                    dCResultActivity.getSizeHelper().setLastCheckCleanTime(System.currentTimeMillis());
                    long selectSize = dCResultActivity.currentSelectSize;
                    long lastCheckCleanResult = dCResultActivity.getSizeHelper().getLastCheckCleanResult();
                    Logger2.log(Analytics.builderAround(selectSize, "DCResult observer: currentSelectSize=", ", config.lastCheckCleanResult=")
                            .append(lastCheckCleanResult).toString());
                }
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(dCResultActivity), null, null,
                        new DCResultActivityObserveClosure1x1(dCResultActivity, null), 3);
                return kotlin.Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int requestCode = DCResultActivity.REQUEST_CODE;
                if (booleanValue) {
                    // Nothing is fetched when the value is false.
                    dCResultActivity.getCleanModel().fetchData(App.launchCounter, new DCResultRecommendHandler(dCResultActivity, 1));
                }
                return kotlin.Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                dCResultActivity.setProgress(intValue);
                // Integer division: a progress of 1000 shows as 100.
                dCResultActivity.getBinding().progressText.setText(String.valueOf(intValue / 10));
                return kotlin.Unit.INSTANCE;
        }
    }
}
