/*
 * On each page selection, it updates the editor's bottom sheet behavior when one exists. The view
 * held in the behavior's R reference, or null, is passed to w, and the result is stored in S as a
 * new weak reference. The editor then refreshes its fragments.
 */
package me.selnotec.imaging;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PagerPageCallback extends ViewPager2.OnPageChangeCallback {

    public final TextEditHelper editor;

    public PagerPageCallback(TextEditHelper editor) {
        this.editor = editor;
    }

    @Override
    public final void onPageSelected(int position) {
        TextEditHelper editor = this.editor;
        ViewPagerBottomSheetBehavior viewPagerBottomSheetBehavior = editor.getBottomSheetBehavior();
        if (viewPagerBottomSheetBehavior != null) {
            Reference reference = viewPagerBottomSheetBehavior.R;
            View view = viewPagerBottomSheetBehavior.w(reference != null ? (View) reference.get() : null);
            viewPagerBottomSheetBehavior.S = new WeakReference(view);
        }
        // Runs even when the behavior is null.
        editor.refreshFragments();
    }
}
