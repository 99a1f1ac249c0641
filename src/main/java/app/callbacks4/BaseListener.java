/*
 * A callback contract that receives a Context with an AdInfo, and an AdError.
 */
package app.callbacks4;

import android.content.Context;

import ads.AdError;
import ads.AdInfo;

public interface BaseListener {
    void attach(Context context, AdInfo result);

    void setListener(AdError errorListener);
}
