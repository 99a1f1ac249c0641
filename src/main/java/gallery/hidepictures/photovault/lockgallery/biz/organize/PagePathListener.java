/*
 * Page-change listener that stores the path of the selected photo in the activity's currentPath
 * field, using an empty string whenever that path cannot be read.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.viewpager.widget.ViewPager;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlin.collections.CollectionsKt;

public final class PagePathListener extends ViewPager.SimpleOnPageChangeListener {

    public final QuickOrganizeActivity activity;

    public PagePathListener(QuickOrganizeActivity quickOrganizeActivity) {
        this.activity = quickOrganizeActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        String path;
        ImagePagerAdapter imagePagerAdapter = this.activity.pagerAdapter;
        // getOrNull returns null for an index outside the list, so with three images a selected
        // position of 5 gives an empty path instead of throwing.
        if (imagePagerAdapter == null || imagePagerAdapter.images == null || CollectionsKt.getOrNull(imagePagerAdapter.images, position) == null) {
            path = "";
        } else {
            ImageBean bean = (ImageBean) CollectionsKt.getOrNull(imagePagerAdapter.images, position);
            Medium imageBean = bean.getImageBean();
            String beanPath;
            if (imageBean == null || imageBean.getPath() == null) {
                beanPath = "";
            } else {
                Medium imageBean2 = bean.getImageBean();
                beanPath = imageBean2.getPath();
            }
            path = beanPath;
        }
        this.activity.currentPath = path;
    }
}
