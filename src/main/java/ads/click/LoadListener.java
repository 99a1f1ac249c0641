package ads.click;

import ads.AdError;

import android.content.Context;

/**
 * What an ad card tells the page that asked for it when loading fails. The card passes its
 * application context and an error whose message starts with the card's name.
 */
public interface LoadListener {
    void onError(Context context, AdError error);
}
