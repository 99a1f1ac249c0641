/*
 * Bundles the six inputs of one ad request (loader, slot id, AdConfig, J_2 listener, Android
 * Context and AdLoadCallback) into final fields, set once by the constructor and never reassigned.
 */
package app.actions;

import android.content.Context;

import com.my.target.J_2;
import app.mediation.MediationLoader;

public final class AdRequestContext {

    public final MediationLoader adSource;

    public final Context context;

    public final J_2 listener;

    public final AdConfig section;

    public final String slotId;

    public final AdLoadCallback config;

    public AdRequestContext(MediationLoader adSource, String slotId, AdConfig section, J_2 listener, Context context, AdLoadCallback config) {
        this.adSource = adSource;
        this.slotId = slotId;
        this.section = section;
        this.listener = listener;
        this.context = context;
        this.config = config;
    }
}
