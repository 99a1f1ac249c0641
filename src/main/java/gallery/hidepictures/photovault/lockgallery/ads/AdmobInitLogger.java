/*
 * Receives the Admob initialization result and passes it to Logger2.showToast as text such as
 * "Admob init true". The owner must also be a Context, because it is cast to one.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.obrobex.admob.AdmobCallback;

import app.util.compat.Logger2;

public final class AdmobInitLogger implements AdmobCallback {
    public final LifecycleOwner owner;

    public AdmobInitLogger(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    @Override
    public final void onResult(boolean initialized) {
        StringBuilder sb = new StringBuilder("Admob init ");
        sb.append(initialized);
        Logger2.showToast((Context) this.owner, sb.toString());
    }
}
