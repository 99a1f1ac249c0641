/*
 * Static pass-throughs to platform APIs that exist only on newer Android releases: the audio track
 * context, the Topics request builder, and turning off identity sharing in activity options.
 */
package app.dispatch6;

import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;
import android.content.Context;
import android.media.AudioTrack;

public final class ApiBuilders {
    public static void setAudioContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static void disableShareIdentity(ActivityOptions activityOptions) {
        activityOptions.setShareIdentityEnabled(false);
    }
}
