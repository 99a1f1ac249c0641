// Stand-in for the InMobi SDK (com.inmobi, which no registry serves): it loads no ad and reports
// nothing. Loads answer on the main looper with NO_FILL; init reports success (a null error).
package com.inmobi.sdk;

/** Hears the end of InMobiSdk.init: a null error means success. */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
