/*
 * Contract for a card slider: disposal, listener hookup, Parcelable state save and restore, and
 * the numbers of the visible cards.
 */
package com.my.target;

import android.os.Parcelable;

public interface PromoCardSlider {

    void dispose();

    void setPromoCardSliderListener(PromoCardSliderListener promoCardSliderListener);

    void restoreState(Parcelable state);

    Parcelable getState();

    int[] getVisibleCardNumbers();

    interface PromoCardSliderListener {
    }
}
