/*
 * Service whose isActive always returns false; all other behaviour comes from BaseService.
 */
package app.stats;

public final class DisabledService extends BaseService {
    @Override
    public final boolean isActive() {
        return false;
    }

    public DisabledService(com.google.android.gms.measurement.internal.h_2 service) {
        super(service);
    }
}
