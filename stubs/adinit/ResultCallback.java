package adinit;

/**
 * Stand-in for the ad mediation library's initialisation callback (adinit.ResultCallback), which
 * no registry serves: it hears whether the AdMob SDK finished initialising. Nothing here
 * initialises an SDK.
 */
public interface ResultCallback {
    void onAdmobInit(boolean success);
}
