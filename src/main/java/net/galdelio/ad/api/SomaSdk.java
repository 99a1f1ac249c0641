package net.galdelio.ad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.galdelio.ad.api.listener.InitResultListener;
import net.galdelio.ad.api.utils.SomaCallbackOne;
import net.galdelio.ad.api.utils.SomaUtils;

/**
 * This class used to initialize sdk and setup some global parameters.
 */
public class SomaSdk {

    /**
     * One shared instance, created lazily by instance(). All settings are static, so every caller
     * sees the same values.
     */
    private static SomaSdk sInstance;
    private static String mPubID;
    private static String mGoogleAdID;
    private static String mUserAgent;

    private static boolean enableCOPPA, enableGDPR;

    private static String lang;

    /**
     * Listener callbacks are posted to the main looper so that InitResultListener always runs on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SomaSdk instance() {
        if (sInstance == null)
            sInstance = new SomaSdk();

        return sInstance;
    }

    private SomaSdk() {
    }

    /**
     * This method is used to initialize SDK, it will call an InitResultListener to
     * tell publisher whether the initialization is success or fail, the possible
     * failure causes are as below:
     * <ul>
     * <li>the user agent is empty</li>
     * <li>the GAID is empty</li>
     * </ul>
     *
     * @param context    the context used to read the locale, user agent and GAID.
     * @param mPubID     the publisher id.
     * @param initResultListener the callback to notify the SDK initialization is success or fail.
     */
    public void initSdk(Context context, String mPubID, InitResultListener initResultListener) {

        // Stored before initialization finishes, so the publisher id is kept even when
        // initialization later fails.
        SomaSdk.mPubID = mPubID;

        // For language "en" and country "US", lang becomes "en-US". If either part is empty, lang
        // stays "" and the request parameters leave out lang.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        StringBuffer sb = new StringBuffer(256);
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            sb.append(language);
            sb.append("-");
            sb.append(country);
        }
        lang = sb.toString();

        getUserAgentAndADId(context, initResultListener);
    }

    /**
     * This method is used to enable COPPA
     *
     * @param enabled true or false, the default value is false
     */
    void enableCOPPA(boolean enabled) {
        enableCOPPA = enabled;
    }

    /**
     * This method is used to enable GDPR
     *
     * @param enabled true or false, the default value is false
     */
    void enableGDPR(boolean enabled) {
        enableGDPR = enabled;
    }

    /**
     * The flags are returned as 1 or 0 because the request parameters carry them as numbers.
     */
    static int isEnableCOPPA() {
        return enableCOPPA ? 1 : 0;
    }

    static int isEnableGDPR() {
        return enableGDPR ? 1 : 0;
    }

    static String getPubID() {
        return mPubID;
    }

    static String getGoogleAdID() {
        return mGoogleAdID;
    }

    public static String getUserAgent() {
        return mUserAgent;
    }

    /**
     * Every parameter starts with "&" so callers can append this after their own first parameter.
     * A null pub id or GAID is appended as the text "null".
     */
    public static String getCommonRequestParams(Context context) {

        StringBuffer sb = new StringBuffer(256);

        sb.append("&pub=");
        sb.append(getPubID());

        sb.append("&googleadid=");
        sb.append(getGoogleAdID());

        sb.append("&androidid=");
        sb.append(SomaUtils.getAndroidID(context));

        sb.append("&bundle=");
        sb.append(SomaUtils.getPackageName(context));

        sb.append("&coppa=");
        sb.append(isEnableCOPPA());

        sb.append("&gdpr=");
        sb.append(isEnableGDPR());

        if (!TextUtils.isEmpty(lang)) {
            sb.append("&lang=");
            sb.append(lang);
        }
        return sb.toString();
    }

    private void getUserAgentAndADId(final Context context, final InitResultListener listener) {

        // The user agent is checked first. When it is empty, the failure is posted and the GAID is
        // never requested.
        mUserAgent = SomaUtils.getUserAgent(context);
        if (TextUtils.isEmpty(mUserAgent)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFailed("Init Failed: UserAgent is empty!");
                }
            });
            return;
        }

        SomaUtils.getGoogleADId(context, new SomaCallbackOne<String>() {
            @Override
            public void run(final String ADId) {
                // deliver the result to the listener on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The GAID is stored even when it is empty, and before the listener runs,
                        // so the getters already reflect the result inside onInitSuccess.
                        mGoogleAdID = ADId;
                        if (TextUtils.isEmpty(ADId)) {
                            listener.onInitFailed("Init Failed: GAID is empty!");
                            return;
                        }
                        listener.onInitSuccess();

                    }
                });
            }
        });
    }
}
