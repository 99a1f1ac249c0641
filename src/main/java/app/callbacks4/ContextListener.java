/*
 * Extends the base callbacks with a plain context-attached hook and a context-plus-AdInfo variant.
 */
package app.callbacks4;

import android.content.Context;

import ads.AdInfo;

public interface ContextListener extends BaseListener {
    void onContextAttached(Context context);

    void onAttachWithView(Context context, AdInfo result);
}
