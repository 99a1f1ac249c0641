/*
 * Callable whose behaviour is fixed by kind at construction. Kind 0 comes from the no-argument
 * constructor and needs payload set to a d_2 and context set to a package name before call. It
 * returns a map of platform, package and version details from that package's stored record. Kind 1
 * loads a composition from the named asset for the given animation view.
 */
package app.stats;

import android.content.Context;

import anim.CompositionLoader;
import anim.CompositionResult;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class BundleFetcher implements Callable {
    public final int kind;
    public Object payload;
    public String context;

    public BundleFetcher() {
        kind = 0;
    }

    public BundleFetcher(LottieAnimationView lottieAnimationView, String str) {
        kind = 1;
        this.payload = lottieAnimationView;
        this.context = str;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                MeasurementStore store = ((com.google.android.gms.measurement.internal.d_2) payload).o();
                String str3 = context;
                PackageRecord record = store.getPackageRecord(str3);
                HashMap hashMap = new HashMap();
                hashMap.put("platform", "android");
                hashMap.put("package_name", str3);
                hashMap.put("gmp_version", 97001L);
                // Without a stored record, the map still has the platform, package_name and
                // gmp_version keys.
                if (record != null) {
                    String h = record.getAppVersion();
                    // app_version is left out when null, but both integer versions are added
                    // whenever a record exists.
                    if (h != null) {
                        hashMap.put("app_version", h);
                    }
                    hashMap.put("app_version_int", Long.valueOf(record.getAppVersionInt()));
                    hashMap.put("dynamite_version", Long.valueOf(record.getDynamiteVersion()));
                }
                return hashMap;
            default:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) payload;
                String name = context;
                CompositionResult result;
                // When the view's s flag is set, the third argument is "asset_" plus the name, for
                // example "asset_intro.json"; otherwise it is null.
                if (lottieAnimationView.s) {
                    Context viewContext = lottieAnimationView.getContext();
                    HashMap cache = CompositionLoader.cache;
                    result = CompositionLoader.loadFromAsset(viewContext, name, "asset_" + name);
                } else {
                    result = CompositionLoader.loadFromAsset(lottieAnimationView.getContext(), name, null);
                }
                return result;
        }
    }
}
