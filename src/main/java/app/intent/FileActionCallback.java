/*
 * Function1 that continues a rename once a Boolean answer arrives. On true it calls renameFileUpR
 * with the stored activity, path, new name and path list plus a true flag, and hands the
 * ActionInvoker over as its Function2 callback. On false it posts a CallbackRunnable with code 0
 * to the UI thread, so the invoker receives false there.
 */
package app.intent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.lambda.ActionInvoker;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityKtKt;

public final class FileActionCallback implements Function1 {
    public final BaseSimpleActivity activity;
    public final String path;
    public final String newName;
    public final ArrayList paths;
    public final ActionInvoker callback;

    public FileActionCallback(BaseSimpleActivity baseSimpleActivity, String str, String str2, ArrayList arrayList, ActionInvoker actionInvoker) {
        this.activity = baseSimpleActivity;
        this.path = str;
        this.newName = str2;
        this.paths = arrayList;
        this.callback = actionInvoker;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean in;
        ActionInvoker act;
        in = ((Boolean) p1).booleanValue();
        act = this.callback;
        if (in) {
            ActivityKtKt.renameFileUpR(this.activity, this.path, this.newName, this.paths, true, (kotlin.jvm.functions.Function2) act);
        } else {
            this.activity.runOnUiThread(new CallbackRunnable(act, 0));
        }
        return kotlin.Unit.INSTANCE;
    }
}
