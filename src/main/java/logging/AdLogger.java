package logging;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/** The ad adapters' log: their steps and the errors they catch. */
public final class AdLogger {

    private static final String TAG = "AdLogger";
    private static final AdLogger INSTANCE = new AdLogger();

    private AdLogger() {
    }

    public static AdLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Logger2.log(message);
    }

    public void logError(Throwable error) {
        Log.e(TAG, "ad adapter error", error);
    }

    /**
     * True when the device plays no media sound: the media volume is at 0, or the ringer is
     * silent or on vibrate. Ads with sound are not loaded then.
     */
    public static boolean isMuted(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return false;
        }
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                || audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }
}
