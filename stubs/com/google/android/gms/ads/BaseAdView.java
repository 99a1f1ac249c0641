// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A banner view. Its loadAd fills nothing: the listener hears onAdFailedToLoad with no fill. */
public abstract class BaseAdView extends ViewGroup {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private OnPaidEventListener onPaidEventListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected BaseAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    /**
     * This always gives false here because no request ever stays in flight, while the SDK's
     * isLoading is true as long as a request is pending.
     */
    public boolean isLoading() { return false; }

    /**
     * destroy, pause and resume have empty bodies in this stub, whereas the SDK's destroy tears
     * down the banner and its pause and resume halt and restart the banner's work.
     */
    public void destroy() {}

    public void pause() {}

    public void resume() {}

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize size) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = size;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String id) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = id;
    }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /** No ad is ever loaded, so there is no response info. */
    public ResponseInfo getResponseInfo() { return null; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View child = getChildAt(0);
        if (child != null && child.getVisibility() != View.GONE) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else if (adSize != null) {
            width = adSize.getWidthInPixels(getContext());
            height = adSize.getHeightInPixels(getContext());
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildAt(0);
        if (child != null && child.getVisibility() != View.GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int childLeft = ((right - left) - width) / 2;
            int childTop = ((bottom - top) - height) / 2;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }
}
