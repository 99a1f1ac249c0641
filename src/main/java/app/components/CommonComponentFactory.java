/*
 * Factory that resolves the ContextHolder from the container, passes the label "common" to
 * zznb.zzb, and returns a fresh ModelSource on each create call.
 */
package app.components;

import com.google.android.gms.internal.mlkit_common.zznb;

import app.common.ModelSource;

import app.inject.DependencyContainer;

import app.inject.DependencyFactory;

import app.task.support.ContextHolder;

public final class CommonComponentFactory implements DependencyFactory {
    public static final CommonComponentFactory INSTANCE = new CommonComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        ContextHolder options = container.get(ContextHolder.class);
        zznb.zzb("common");
        return new ModelSource();
    }
}
