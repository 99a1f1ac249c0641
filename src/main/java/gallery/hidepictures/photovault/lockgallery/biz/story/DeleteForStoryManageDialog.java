/*
 * Bottom-sheet dialog typed to DeleteForStoryManageDialogBinding. Its protected constructor only
 * passes null to BaseBottomSheetHideNavigationDialog and adds no behaviour.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import com.ga.editor.basecommon.bottom.BaseBottomSheetHideNavigationDialog;

import gallery.hidepictures.photovault.lockgallery.databinding.DeleteForStoryManageDialogBinding;

public final class DeleteForStoryManageDialog extends BaseBottomSheetHideNavigationDialog<DeleteForStoryManageDialogBinding> {
    protected DeleteForStoryManageDialog() {
        super(null);
    }
}
