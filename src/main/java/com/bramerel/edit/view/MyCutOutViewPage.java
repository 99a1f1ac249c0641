package com.bramerel.edit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The collage guide's page strip (CollageGuideBinding.viewPager): a ViewPager inflated from the
 * guide layout; the guide sets its adapter, page transformer and page listener, and the dot
 * indicator follows it.
 */
public class MyCutOutViewPage extends ViewPager {

    public MyCutOutViewPage(Context context) {
        super(context);
    }

    public MyCutOutViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
