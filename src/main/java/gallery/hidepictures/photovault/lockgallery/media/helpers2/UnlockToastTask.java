/*
 * A Function0 that, when its activity is still alive, first logs the unlock toast click and then
 * launches PrivateHelperShowUnlockToastClosure1x1. That closure runs in the activity's lifecycle
 * coroutine scope and receives the captured items, option, extra info and source. All five values
 * are fixed at construction, so the task acts on the state captured when it was built, not the
 * state when it runs. Both paths return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2;

import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.codec.ModuleAdapter;
import app.player.PlayerBundleHelper;
import launcher.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import utils.CharUtils;
import app.util3.ActivityStack;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;

import java.util.List;

public final class UnlockToastTask implements Function0 {
    public final Activity activity;
    public final String unlockSource;
    public final List selectedItems;
    public final UnlockOption unlockOption;
    public final String extraInfo;

    public UnlockToastTask(Activity activity, String unlockSource, List selectedItems, UnlockOption unlockOption, String extraInfo) {
        this.activity = activity;
        this.unlockSource = unlockSource;
        this.selectedItems = selectedItems;
        this.unlockOption = unlockOption;
        this.extraInfo = extraInfo;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        // A dead activity ends the task before any logging, so neither the analytics event nor the
        // coroutine happens.
        if (!ActivityStack.isAlive(activity)) {
            return kotlin.Unit.INSTANCE;
        }
        String unlockSource = this.unlockSource;
        // The event value is built from the fixed click prefix, the unlock source and the "value"
        // part. It is then sent as the action parameter of the private_unlock event.
        String value = ModuleAdapter.concatAndLoadSession("unlock_toast_click", unlockSource, "value");
        PlayerBundleHelper.logAndFlush("private_unlock", "action", value, "SendGA: private_unlock -> " + value);
        LifecycleCoroutineScope scope = CharUtils.lifecycleScopeOf(activity);
        // A null scope skips the coroutine launch, but the click has already been logged.
        if (scope != null) {
            String extraInfo = this.extraInfo;
            List list = this.selectedItems;
            UnlockOption unlockOption = this.unlockOption;
            // Running in the lifecycle scope means the launched work is cancelled when the
            // activity is destroyed.
            CoroutineLauncher.launch(scope, null, null, new PrivateHelperShowUnlockToastClosure1x1(list, activity, unlockOption, extraInfo, unlockSource, null), 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
