/*
 * Logs a quick_organize event for each observed Boolean. organize_show_N is logged only when the
 * value is false and the pager adapter's image list exists and is empty. Every other case logs
 * organize_show_Y, including a missing adapter or a missing list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.Observer;

import app.player.PlayerBundleHelper;

import java.util.ArrayList;

public final class QuickOrganizeShowObserver implements Observer {

    public final QuickOrganizeActivity activity;

    public QuickOrganizeShowObserver(QuickOrganizeActivity quickOrganizeActivity) {
        this.activity = quickOrganizeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        int staticIndex = QuickOrganizeActivity.STATIC_INDEX;
        ImagePagerAdapter imagePagerAdapter = activity.pagerAdapter;
        ArrayList images;
        PlayerBundleHelper.logAndSend("quick_organize", "action", (bool.booleanValue() || imagePagerAdapter == null || (images = imagePagerAdapter.images) == null || images.size() != 0) ? "organize_show_Y" : "organize_show_N");
    }
}
