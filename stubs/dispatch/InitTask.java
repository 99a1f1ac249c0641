package dispatch;

import android.content.Context;

/**
 * Stand-in for the myTarget SDK's initialisation task, which no registry serves. SdkInitializer
 * schedules it once on its executor; this stand-in initialises no SDK and loads no ad: it only
 * keeps the application context it was given.
 */
public final class InitTask implements Runnable {

    public final Context context;
    public final int kind;

    public InitTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing to initialise: the myTarget SDK is not part of this build.
    }
}
