/*
 * Receives the count and list produced when an unlock is prepared. A positive count opens an
 * UnlockConfirmDialog, given a StaticProvider and an ActionDispatcher2 built with code 11, the
 * fragment and the list. A count of zero or less shows a toast instead.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import app.factory.StaticProvider;
import app.media.query.ActionDispatcher2;
import app.util5.ContextKt;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog;

import functions.BiFunction;

import java.util.ArrayList;

/**
 * 入参 (Integer count, ArrayList list)：count 大于 0 时展示 UnlockFilesDialog，否则 Toast 提示。
 */
public final class ResultDialogCallback implements BiFunction {

    public final PrivateListFragment fragment;

    public ResultDialogCallback(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object countObj, Object obj2) {
        Integer count = (Integer) countObj;
        ArrayList list = (ArrayList) obj2;
        PrivateListFragment fragment = this.fragment;
        fragment.getClass();
        if (count.intValue() > 0) {
            // Both branches need the fragment attached: with no activity or context they return
            // Unit.INSTANCE without showing anything.
            if (fragment.getActivity() == null) {
                return Unit.INSTANCE;
            }
            new UnlockConfirmDialog(fragment.getActivity(), (kotlin.jvm.functions.Function0) new StaticProvider(28), (kotlin.jvm.functions.Function1) new ActionDispatcher2( 11, fragment, list));
        } else {
            if (fragment.getContext() == null) {
                return Unit.INSTANCE;
            }
            ContextKt.showToastRes(fragment.getContext(), 2131886295, 0, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
