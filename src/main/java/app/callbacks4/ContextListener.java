package app.callbacks4;

import android.content.Context;

import ads.AdLoadResult;

/**
 * Extends the base contract with two callbacks that receive a Context.
 */
public interface ContextListener extends BaseListener {
    void onContextAttached(Context context);

    void onAttachWithView(Context context, AdLoadResult result);
}
