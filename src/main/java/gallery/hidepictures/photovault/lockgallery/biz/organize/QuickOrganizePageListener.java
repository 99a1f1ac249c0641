/*
 * Keeps QuickOrganizeActivity.currentPath in step with the ViewPager. On each page selection it
 * looks up the image at the new position in the pager adapter and stores that medium's path.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.viewpager.widget.ViewPager;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.ArrayList;

public final class QuickOrganizePageListener extends ViewPager.SimpleOnPageChangeListener {

    public final QuickOrganizeActivity activity;

    public QuickOrganizePageListener(QuickOrganizeActivity quickOrganizeActivity) {
        this.activity = quickOrganizeActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        String str;
        QuickOrganizeActivity quickOrganizeActivity = activity;
        ImagePagerAdapter imagePagerAdapter = quickOrganizeActivity.pagerAdapter;
        ArrayList images;
        ImageBean imageBean;
        Medium medium;
        // Any missing link gives an empty string, so currentPath never becomes null here. That
        // covers no adapter, no image list, a position outside the list (getOrNull returns null
        // for position 5 of 3 items), a bean without a medium, or a null path.
        if (imagePagerAdapter == null || (images = imagePagerAdapter.images) == null || (imageBean = (ImageBean) kotlin.collections.CollectionsKt.getOrNull(images, position)) == null || (medium = imageBean.getImageBean()) == null || (str = medium.getPath()) == null) {
            str = "";
        }
        quickOrganizeActivity.currentPath = str;
    }
}
