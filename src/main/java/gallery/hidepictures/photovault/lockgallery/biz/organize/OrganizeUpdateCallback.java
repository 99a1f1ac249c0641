/*
 * One Function1 class with two behaviours, chosen by kind. Kind 0 treats owner as an
 * OrganizeFolderFragment and refreshes the adapter row for an item index. Any other kind treats
 * owner as a QuickOrganizeActivity and shows or hides its secondImage view according to a list of
 * paths. It logs an analytics event when the view goes from GONE to shown.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityQuickOrganizeBinding;

import app.intent.ViewUtils;
import app.list.ItemAdapter;
import app.player.PlayerBundleHelper;

import java.util.List;

public final class OrganizeUpdateCallback implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final Object owner;

    public OrganizeUpdateCallback(Object owner, int i2) {
        this.kind = i2;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentKind = kind;
        Object target = owner;
        switch (currentKind) {
            case 0:
                Integer num = (Integer) obj;
                ItemAdapter itemAdapter = ((OrganizeFolderFragment) target).getAdapter();
                if (itemAdapter != null) {
                    int intValue = num.intValue();
                    // Item positions are shifted past the header rows. With 2 headers, item index
                    // 3 refreshes adapter position 5. When the fragment has no adapter, the change
                    // is dropped.
                    itemAdapter.notifyItemChanged(itemAdapter.getHeaders().size() + intValue);
                }
                return kotlin.Unit.INSTANCE;
            default:
                List<? extends String> paths = (List) obj;
                int staticIndex = QuickOrganizeActivity.STATIC_INDEX;
                // A null list counts as empty, so it hides the view just as an empty list does.
                boolean isEmpty = paths == null || paths.isEmpty();
                if (!isEmpty) {
                    QuickOrganizeActivity quickOrganizeActivity = (QuickOrganizeActivity) target;
                    // 8 is View.GONE. The undo event is logged only when a non-empty list arrives
                    // while the view is GONE.
                    if (((ActivityQuickOrganizeBinding) quickOrganizeActivity.requireViewBinding()).secondImage.getVisibility() == 8) {
                        PlayerBundleHelper.logAndSend("quick_organize", "action", "organize_undo_show");
                        ViewUtils.setVisible(((ActivityQuickOrganizeBinding) quickOrganizeActivity.requireViewBinding()).secondImage, !isEmpty);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                QuickOrganizeActivity quickOrganizeActivity2 = (QuickOrganizeActivity) target;
                // This path is reached for an empty list, or for a non-empty one when the view was
                // VISIBLE or INVISIBLE. It sets visibility without logging.
                ViewUtils.setVisible(((ActivityQuickOrganizeBinding) quickOrganizeActivity2.requireViewBinding()).secondImage, !isEmpty);
                return kotlin.Unit.INSTANCE;
        }
    }
}
