/*
 * Callback with five kinds for the main screen: 0 returns a new HomeDialogHelper, 1 opens
 * feedback, 2 reports the action finished, 3 returns the adapter's items, and any other kind
 * reloads home data. The kinds that only act return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.HomeDialogHelper;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.LifecycleExtKt;
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;

import kotlin.collections.EmptyList;

public final class MainLazyAction implements of.Callback {
    public final int kind;
    public final MainActivity activity;

    public MainLazyAction(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                return new HomeDialogHelper(mainActivity);
            case 1:
                FeedbackActivity.start(mainActivity, 0, 0);
                // The observer is registered after the feedback screen has been started, with
                // ContentTopClickAction kind 2 as its action.
                LifecycleExtKt.addSelfRemovingObserver(mainActivity, (kotlin.jvm.functions.Function0) new ContentTopClickAction(mainActivity, 2));
                return Unit.INSTANCE;
            case 2:
                mainActivity.onActionFinished();
                return Unit.INSTANCE;
            case 3:
                MediaBindingAdapter bindingAdapter = mainActivity.mediaAdapter;
                Object items;
                // Never returns null: a missing adapter and null items both give Kotlin's
                // EmptyList.
                return (bindingAdapter == null || (items = bindingAdapter.getItems()) == null) ? EmptyList.INSTANCE : items;
            default:
                MainActivity.refreshData(mainActivity, false, false, 27);
                return Unit.INSTANCE;
        }
    }
}
