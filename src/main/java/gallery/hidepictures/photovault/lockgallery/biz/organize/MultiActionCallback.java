/*
 * One-argument callback whose behaviour is chosen by the type code given at construction, with
 * target holding the object it acts on. Type 0 reloads the recycle-bin activity through initAction
 * when its Boolean argument is true, and type 1 asks the quick-organize view model to revoke the
 * image when its Boolean argument is true. Any other code treats the argument as an image list and
 * loads it into the unorganized-list fragment through a coroutine. Callers must pair each code
 * with the matching target class and argument type, or the casts fail.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import functions.FilterPredicate;
import kotlinx.coroutines.Dispatchers;
import launcher.CoroutineLauncher;

public final class MultiActionCallback implements FilterPredicate {

    public final int type;
    public final Object target;

    public MultiActionCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Boolean granted = (Boolean) obj;
                int i = OrganizeRecycleBinActivity.DEFAULT_POSITION;
                if (granted.booleanValue()) {
                    OrganizeRecycleBinActivity organizeRecycleBinActivity = (OrganizeRecycleBinActivity) this.target;
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(organizeRecycleBinActivity);
                    // initAction launches the reload in the activity's lifecycle scope.
                    organizeRecycleBinActivity.initAction();
                }
                return Unit.INSTANCE;
            case 1:
                Boolean confirmed = (Boolean) obj;
                int quickIndex = QuickOrganizeActivity.INIT_MARKER;
                if (confirmed.booleanValue()) {
                    QuickOrganizeActivity quickOrganizeActivity = (QuickOrganizeActivity) this.target;
                    QuickOrganizeViewModel viewModel = quickOrganizeActivity.getViewModel();
                    viewModel.revokeImg(quickOrganizeActivity);
                }
                return Unit.INSTANCE;
            default:
                // Any code other than 0 or 1 lands here, so a code such as 2 passes its argument
                // on as an image list.
                List<? extends ImageBean> images = (List) obj;
                UnorganizedListFragment unorganizedListFragment = (UnorganizedListFragment) this.target;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(unorganizedListFragment), null, null, new UnorganizedListFragmentInitDataClosure1x1(unorganizedListFragment, images), 3);
                return Unit.INSTANCE;
        }
    }
}
