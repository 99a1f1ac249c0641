/*
 * Captures the device's current UTC offset in minutes and a lowercase language-country tag in
 * collectInfo; both getters call ensureInitialized before returning the stored value.
 */
package app.stats;

import android.accounts.AccountManager;

import app.callbacks.CallbackDispatcher;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DeviceInfo extends BaseComponent {
    public String localeTag;
    public long offsetMinutes;
    public AccountManager accountManager;
    public Boolean accountsPresent;
    public long accountsCheckedAt;

    public DeviceInfo(MediationParams mediationParams) {
        super(mediationParams);
    }

    @Override
    public final boolean collectInfo() {
        Calendar instance = Calendar.getInstance();
        // ZONE_OFFSET + DST_OFFSET, converted to minutes
        this.offsetMinutes = TimeUnit.MINUTES.convert((long) (instance.get(15) + instance.get(16)), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale locale2 = Locale.ENGLISH;
        // Lowercasing uses the English locale, so the tag does not depend on the default locale's
        // case rules.
        this.localeTag = CallbackDispatcher.concatThree(language.toLowerCase(locale2), "-", locale.getCountry().toLowerCase(locale2));
        return false;
    }

    public final long getOffsetMinutes() {
        ensureInitialized();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        ensureInitialized();
        return this.localeTag;
    }
}
