/*
 * Single-argument callback that does one of three fragment jobs, picked by kind. Each job casts
 * the stored fragment to the type it needs, so a kind paired with the wrong fragment throws
 * ClassCastException. Kind 0 turns a Triple into a flow, maps it with the picker fragment, wraps
 * it in an error handler and collects it in that fragment's lifecycle scope. Kind 1 sets the
 * private file list's pull-to-refresh spinner. Any other kind deletes or recycles the private
 * list's selected folders.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerFileFragmentOnCreateClosure1x1;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerFileFragmentOnCreateClosure1x3;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerFileFragmentOnCreateLambdaInlinedMapClosure12x1;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import functions.Action1;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPrivateListFileBinding;
import kotlin.Unit;

import kotlin.Triple;

import kotlinx.coroutines.flow.FlowKt_ErrorsCatchInlinedUnsafeFlowClosure;

public final class FragmentLambdaHandler implements Action1 {
    public final int kind;
    public final Fragment fragment;

    public FragmentLambdaHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0: {
                Triple triple = (Triple) param;
                kotlinx.coroutines.flow.Flow coroutineFlow = kotlinx.coroutines.flow.FlowKt.flow(new PickerFileFragmentOnCreateClosure1x1(triple));
                PickerFileFragmentOnCreateLambdaInlinedMapClosure12x1 flow = new PickerFileFragmentOnCreateLambdaInlinedMapClosure12x1(coroutineFlow, (PickerFileFragment) fragment);
                FlowKt_ErrorsCatchInlinedUnsafeFlowClosure errorHandledFlow = new FlowKt_ErrorsCatchInlinedUnsafeFlowClosure(flow, new PickerFileFragmentOnCreateClosure1x3());
                // launchIn starts collection in the lifecycle scope, so collection is cancelled
                // when the fragment's lifecycle is destroyed.
                kotlinx.coroutines.flow.FlowKt.launchIn(errorHandledFlow, LifecycleOwnerKt.getLifecycleScope((PickerFileFragment) fragment));
                return Unit.INSTANCE;
            }
            case 1: {
                boolean refreshing = (Boolean) param;
                ((FragmentPrivateListFileBinding) ((PrivateListFileFragment) fragment).requireViewBinding()).swipeRefreshLayout.setRefreshing(refreshing);
                return Unit.INSTANCE;
            }
            default: {
                boolean all = (Boolean) param;
                PrivateListFragment fragment2 = (PrivateListFragment) fragment;
                // True deletes the selected ids and folders through doDelete; false moves them,
                // with their names, to the recycle bin. Each path has its own result callback.
                if (all) {
                    fragment2.getViewModel().doDelete(fragment2.getSelectedIds(), fragment2.getFolders(), new DeleteListCallback(fragment2));
                } else {
                    fragment2.getViewModel().moveFolderRecycle(fragment2.getFolders(), fragment2.getSelectedIds(), fragment2.getFolderNames(), new PrivateListDialogCallback(fragment2));
                }
                // This branch returns null, while the other two return Unit.INSTANCE.
                return null;
            }
        }
    }
}
