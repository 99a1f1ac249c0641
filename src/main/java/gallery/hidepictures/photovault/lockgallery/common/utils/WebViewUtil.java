package gallery.hidepictures.photovault.lockgallery.common.utils;

import coroutinecore.DispatcherProvider;
import coroutinecore.NeoEditorState;
import coroutines.CoroutineLauncher;
import coroutinescope.ScopeHandle;
import scheduling.IoDispatcher;

import gallery.hidepictures.photovault.lockgallery.ads.ActivityLifecycleRecorder;

public final class WebViewUtil {
    public static final WebViewUtil instance;

    public static final ScopeHandle scope;

    static {
        WebViewUtil webViewUtil = new WebViewUtil();
        instance = webViewUtil;
        NeoEditorState job = CoroutineLauncher.newJob();
        scope = kotlinx.coroutines.d_2.a(kotlin.coroutines.d_2.a_2.a_3.d(DispatcherProvider.DEFAULT, job));
    }

    public static void preLoadProviderAsync(ActivityLifecycleRecorder activityLifecycleRecorder) {
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        WebViewUtilPreLoadProviderAsyncClosure block = new WebViewUtilPreLoadProviderAsyncClosure(activityLifecycleRecorder, null);
        CoroutineLauncher.launch(scope, ioDispatcher, null, block, 2);
    }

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
