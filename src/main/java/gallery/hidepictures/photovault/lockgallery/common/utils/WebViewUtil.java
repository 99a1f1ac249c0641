/*
 * Holds a single WebViewUtil instance and a coroutine scope, both created in the static
 * initializer. The scope runs on Dispatchers.Default, combined with the context from
 * CoroutineLauncher.newContext. preLoadProviderAsync launches
 * WebViewUtilPreLoadProviderAsyncClosure in that scope on IoDispatcher, so the work is tied to
 * this static scope and not to any activity's lifecycle.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import launcher.CoroutineLauncher;
import scheduling.IoDispatcher;

import gallery.hidepictures.photovault.lockgallery.ads.ActivityLifecycleRecorder;

public final class WebViewUtil {
    public static final WebViewUtil instance;

    public static final CoroutineScope scope;

    static {
        WebViewUtil webViewUtil = new WebViewUtil();
        instance = webViewUtil;
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(CoroutineLauncher.newContext()));
    }

    public static void preLoadProviderAsync(ActivityLifecycleRecorder activityLifecycleRecorder) {
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        WebViewUtilPreLoadProviderAsyncClosure block = new WebViewUtilPreLoadProviderAsyncClosure(activityLifecycleRecorder);
        CoroutineLauncher.launch(scope, ioDispatcher, null, block, 2);
    }

    /**
     * Every WebViewUtil counts as equal to every other, which is consistent with the constant
     * hashCode and the fixed toString.
     */
    @Override
    public final boolean equals(Object object) {
        return this == object || (object instanceof WebViewUtil);
    }

    @Override
    public final int hashCode() {
        return 320142588;
    }

    @Override
    public final String toString() {
        return "WebViewUtil";
    }
}
