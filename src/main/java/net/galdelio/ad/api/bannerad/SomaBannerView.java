/*
 * Shows an image banner that requests its own ad as soon as it is constructed. The request string
 * joins fixed banner parameters with SomaSdk's shared ones, and the JSON reply is parsed with Gson
 * into a SomaBannerResponse, whose image is sized and downloaded into the ImageView. Load results
 * reach the listener through the main-thread handler, impressions are reported once the image has
 * loaded, and a click opens the landing page and reports click trackers. destroy() drops the
 * references that the pending callbacks check, so late results are ignored.
 */
package net.galdelio.ad.api.bannerad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;

import net.galdelio.ad.api.R;
import net.galdelio.ad.api.SomaSdk;
import net.galdelio.ad.api.listener.BannerAdListener;
import net.galdelio.ad.api.listener.NetRequestListener;
import net.galdelio.ad.api.model.SomaBannerAdBean;
import net.galdelio.ad.api.utils.SomaDownloadImageTask;
import net.galdelio.ad.api.utils.SomaHttpFunction;
import net.galdelio.ad.api.utils.SomaLogger;

public class SomaBannerView extends FrameLayout {

    /**
     * Posts the listener's load callbacks onto the main thread, whatever thread the request or
     * download callback runs on.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private SomaBannerResponse bannerResponse;

    private ImageView imageview;
    private BannerAdListener listener;

    public SomaBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML constructors ignore the attributes and style and pass a null ad space and listener,
     * so such a banner fetches without an ad space and reports to no one.
     */
    public SomaBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, null,null);
    }

    public SomaBannerView(Context context, String adSpace, BannerAdListener listener) {
        super(context);
        this.listener = listener;

        View mContentView = View.inflate(context, R.layout.soma_layout_banner_ad, this);
        imageview = mContentView.findViewById(R.id.imageview);
        imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerAdClick();
                }
                reportClickTrackers();
            }
        });

        // Fetching starts here, before the view is attached to a window; results come back only
        // through the callbacks below.
        fetchBannerAdInfo(context, adSpace);
    }

    private void fetchBannerAdInfo(Context context, String adSpace) {
        SomaHttpFunction.request(getContext(), getRequestParams(context, adSpace), new NetRequestListener() {
            @Override
            public void onError(final String errMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBannerAdFailed(errMsg);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String response) {
                SomaBannerAdBean bannerAdBean = new Gson().fromJson(response, SomaBannerAdBean.class);
                // destroy() may have run before the reply arrived; the response is then dropped
                // without any callback.
                if (imageview == null) {
                    return;
                }
                bannerResponse = new SomaBannerResponse(bannerAdBean, imageview.getContext());
                loadImageView();
            }
        });
    }

    private String getRequestParams(Context context, String adSpace) {
        StringBuffer sb = new StringBuffer(1024);
        // Example: ad space 123 gives adspace=123&format=img&dimension=xxlarge&googlednt=false,
        // followed by the pub, googleadid, androidid, bundle, coppa, gdpr and optional lang
        // parameters from SomaSdk.
        sb.append("adspace=").append(adSpace);
        sb.append("&format=").append("img");
        sb.append("&dimension=").append("xxlarge");
        sb.append("&googlednt=").append("false");
        sb.append(SomaSdk.getCommonRequestParams(context));
        return sb.toString();
    }

    private void loadImageView() {
        // With no response, this returns without notifying the listener; an empty image URL is
        // reported as a failure.
        if (bannerResponse == null) {
            return;
        }
        String image = bannerResponse.getImageInfo().getUrl();
        SomaLogger.d("loadImageView: " + image);
        if (TextUtils.isEmpty(image)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBannerAdFailed("empty image url");
                    }
                }
            });
            return;
        }

        // The sizes from the response are set as raw pixels, with no dp conversion.
        imageview.getLayoutParams().width = bannerResponse.getImageInfo().getWidth();
        imageview.getLayoutParams().height = bannerResponse.getImageInfo().getHeight();

        SomaLogger.d("Run SomaDownloadImageTask");

        new SomaDownloadImageTask(imageview, new NetRequestListener() {
            @Override
            public void onError(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBannerAdFailed(msg);
                        }
                    }
                });
                SomaLogger.d("onLoadFailed: " + msg);
            }

            @Override
            public void onSuccess(String msg) {
                SomaLogger.d("onResourceReady: ");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBannerAdPresent();
                        }
                    }
                });

                // Impressions are reported only after the image loaded, and from the download
                // callback itself rather than through the handler.
                reportImpressTrackers();

            }
        }).execute(image);
    }

    /**
     * This method is used to destroy and cleanup materials, such as those
     * are no longer used
     */
    public void destroy() {
        // Posted callbacks then find a null listener and do nothing, and a later reply or tracker
        // call sees the null image view or response and stops.
        if (imageview != null) {
            imageview.setOnClickListener(null);
            imageview = null;
        }
        bannerResponse = null;
        listener = null;
    }

    public void reportClickTrackers() {
        if (bannerResponse == null) {
            return;
        }
        // The landing page is opened before the click trackers are reported; both are skipped once
        // destroy() has cleared the response.
        bannerResponse.jumpToLandingPage(getContext());
        bannerResponse.reportClickTrackers();
    }

    public void reportImpressTrackers() {
        if (bannerResponse == null) {
            return;
        }
        bannerResponse.reportImpressTrackers();
    }

}
