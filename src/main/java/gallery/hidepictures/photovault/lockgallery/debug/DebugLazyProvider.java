package gallery.hidepictures.photovault.lockgallery.debug;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import com.inmobi.media.Ba_2;
import com.inmobi.media.Je_2;
import com.inmobi.media.Nc_2;
import com.inmobi.media.l4_2;

import analytics.EventLogger;
import config.ConfigStore;
import app.holder.AppHolder;
import app.settings.PrefsHolder;
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper;
import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationPlan;
import gallery.hidepictures.photovault.lockgallery.media.utils.FileLogger;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.ArrayList;

/**
 * Returns a value chosen by kind. Kinds 0, 5 and 10 return Unit with no other effect. Any kind
 * outside 0 to 11 returns a new empty ArrayList.
 */
public final class DebugLazyProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                EventLogger.log("reco_pin", "action", "reco_pin_close");
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Context context = NotificationHelper.context;
                // "2" is passed to ConfigStore as the fallback. The strings "0" to "3" map in
                // order to PLAN_A to PLAN_D, and any other string maps to PLAN_A.
                String abz = ConfigStore.getString("v193_notification_abt", "2");
                LogUtils.log("kim, 通知abt结果 = " + abz);
                switch(abz) {
                    case "0":
                        return NotificationPlan.PLAN_A;
                    case "1":
                        return NotificationPlan.PLAN_B;
                    case "2":
                        return NotificationPlan.PLAN_C;
                    case "3":
                        return NotificationPlan.PLAN_D;
                    default:
                        return NotificationPlan.PLAN_A;
                }

            }
            case 3: {
                // The lazy value is cast, so it must be a HandlerThread. getLooper blocks until
                // that thread's looper exists and returns null if the thread was never started.
                // left out: a new FileLogger.LogHandler on FileLogger.handlerThread, both private to FileLogger, which builds its own handler (README)
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // The count is boxed to Integer because invoke returns Object. It is always at
                // least 1.
                return Runtime.getRuntime().availableProcessors();
            }
            case 5: {
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                return Ba_2.a();
            }
            case 7: {
                return Je_2.h();
            }
            case 8: {
                return Nc_2.a();
            }
            case 9: {
                return l4_2.a();
            }
            case 10: {
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                // A new PrefsHolder is built on every call. Nothing here caches it.
                Application application = AppHolder.getApp();
                return new PrefsHolder(application);
            }
            default: {
                return new ArrayList();
            }
        }
    }

    public DebugLazyProvider(int kind) {
        this.kind = kind;
    }
}
