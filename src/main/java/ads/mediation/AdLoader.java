package ads.mediation;

import ads.AdError;
import ads.AdInfo;
import ads.AdSlot;
import ads.listener.AdListener;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.ads.ADRequestList;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Loads the ad of a request list: it tries the requests in list order, each through the adapter
 * class its type names, and moves on to the next request when an adapter is missing or reports a
 * failure; the list's listener hears of the first ad that filled, or of the failure once none
 * did. An adapter is any class with a public no-argument constructor and a method
 * load/loadAd(Activity, AdSlot, callback) whose callback is an interface; its callback calls are
 * matched by name (…ViewReady/…Loaded with a view: filled; …Error/…Fail: failed; …Click: clicked;
 * …Show/…Shown: shown).
 */
public final class AdLoader {
    private static final String TAG = "AdLoader";

    /** The bridge from the adapters' callbacks to this loader and the list's listener. */
    public LoaderCallback callback;

    private ADRequestList requests;
    private Activity activity;
    private int next;
    private Object adapter;

    public void load(Activity activity, ADRequestList requests) {
        this.activity = activity;
        this.requests = requests;
        this.next = 0;
        if (callback == null) {
            callback = new LoaderCallback(this);
        }
        loadNext();
    }

    /** Releases the adapter of the current request (its release or destroy method, if any). */
    public void release(Activity activity) {
        Object current = adapter;
        adapter = null;
        requests = null;
        this.activity = null;
        if (current == null) {
            return;
        }
        for (String name : new String[]{"release", "destroy"}) {
            try {
                current.getClass().getMethod(name, Activity.class).invoke(current, activity);
                return;
            } catch (NoSuchMethodException e) {
                // try the next name
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, "release failed: " + e);
                return;
            }
        }
    }

    AdListener listener() {
        ADRequestList list = requests;
        Object listener = list != null ? list.getListener() : null;
        return listener instanceof AdListener ? (AdListener) listener : null;
    }

    void loadNext() {
        while (requests != null && next < requests.size()) {
            Object item = requests.get(next++);
            if (!(item instanceof AdSlot)) {
                continue;
            }
            AdSlot slot = (AdSlot) item;
            Object candidate = newAdapter(slot.type);
            Method load = candidate != null ? findLoad(candidate.getClass()) : null;
            if (load == null) {
                continue;
            }
            adapter = candidate;
            try {
                load.invoke(candidate, activity, slot, bridge(load.getParameterTypes()[2]));
                return;
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, slot.type + " failed to load: " + e);
                adapter = null;
            }
        }
        AdListener listener = listener();
        if (listener != null) {
            listener.onAdFailed(new AdError("AdLoader:no fill", 0));
        }
    }

    private static Object newAdapter(String type) {
        try {
            return Class.forName(type).getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            Log.i(TAG, "no adapter " + type);
            return null;
        }
    }

    private static Method findLoad(Class<?> type) {
        for (Method m : type.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if ((m.getName().equals("load") || m.getName().equals("loadAd")) && p.length == 3
                    && p[0].isAssignableFrom(Activity.class) && p[1].isAssignableFrom(AdSlot.class)
                    && p[2].isInterface()) {
                return m;
            }
        }
        return null;
    }

    private Object bridge(Class<?> callbackType) {
        final LoaderCallback target = callback;
        InvocationHandler handler = (proxy, method, args) -> {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                switch (name) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "AdLoader.LoaderCallback";
                }
            }
            Context context = find(args, Context.class);
            if (name.contains("Error") || name.contains("Fail")) {
                target.onError(context, find(args, AdError.class));
            } else if (name.contains("Click")) {
                target.onClick(context, find(args, AdInfo.class));
            } else if (name.contains("Show")) {
                target.onShown(context);
            } else if (name.contains("ViewReady") || name.contains("Loaded")) {
                View view = find(args, View.class);
                if (view != null) {
                    target.onViewReady(context, view);
                }
            }
            Class<?> r = method.getReturnType();
            return r == boolean.class ? Boolean.FALSE : r.isPrimitive() && r != void.class ? 0 : null;
        };
        return Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[]{callbackType}, handler);
    }

    private static <T> T find(Object[] args, Class<T> type) {
        if (args != null) {
            for (Object a : args) {
                if (type.isInstance(a)) {
                    return type.cast(a);
                }
            }
        }
        return null;
    }

    /** What an adapter of the current request reported, passed on to the loader and listener. */
    public static final class LoaderCallback {
        private final AdLoader loader;

        public LoaderCallback(AdLoader loader) {
            this.loader = loader;
        }

        public void onViewReady(Context context, View view) {
            AdListener listener = loader.listener();
            if (listener != null) {
                listener.onAdLoaded(view);
            }
        }

        /** The current request failed: the next one is tried. */
        public void onError(Context context, AdError error) {
            Log.i(TAG, "request failed: " + error);
            loader.adapter = null;
            loader.loadNext();
        }

        public void onClick(Context context, AdInfo adInfo) {
            AdListener listener = loader.listener();
            if (listener != null) {
                listener.onAdClicked(context, adInfo);
            }
        }

        public void onShown(Context context) {
            AdListener listener = loader.listener();
            if (listener != null) {
                listener.onAdShown();
            }
        }
    }
}
