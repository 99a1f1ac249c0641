/*
 * Single-instance holder of a coroutine scope that runs provider preloading off the calling
 * thread. The scope combines Dispatchers.Default with a SupervisorJob, so one failing launched
 * coroutine does not cancel the scope or its other children.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import dispatchers.CoroutineDispatchers;

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdAttachAction;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import scopes.AdCoroutineScope;

public final class WebViewUtil {
    @NotNull
    public static final WebViewUtil INSTANCE = new WebViewUtil();
    @NotNull
    public static final AdCoroutineScope scope;

    static {
        CompletableJob job = BuildersKt.SupervisorJob();
        scope = CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus(Dispatchers.Default, job));
    }

    /**
     * Launches WebViewUtil$preLoadProviderAsync$1 for interstitialBase in the shared scope, with
     * CoroutineDispatchers.INSTANCE as the launch context, and returns without waiting for it.
     */
    public static void preLoadProviderAsync(@NotNull SplashFullAdAttachAction interstitialBase) {
        CoroutineDispatchers dispatcher = CoroutineDispatchers.INSTANCE;
        WebViewUtil$preLoadProviderAsync$1 block = new WebViewUtil$preLoadProviderAsync$1(interstitialBase, null);
        BuildersKt.launch(scope, dispatcher, null, block, 2);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebViewUtil)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 320142588;
    }

    @Override
    @NotNull
    public final String toString() {
        return "WebViewUtil";
    }

}
