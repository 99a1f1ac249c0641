package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.zac;

/**
 * A client builder whose options are sign-in options.
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder {

  /**
   * Checks that the options are sign-in options, then always throws.
   *  @param context              Context of the client
   * @param looper               The looper that callbacks should be called on
   * @param clientSettings       Settings of client
   * @param apiOptions           API options used to configure the client
   * @param connectedListener    Connection lifecycle listener
   * @param connectionFailedListener Connection failure listener
   */
  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
  Object apiOptions, GoogleApiClient.ConnectionCallbacks connectedListener,
  GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    // Options of any other type fail here with ClassCastException. Null options pass the cast and
    // reach the throw below, so no client is ever returned.
    zac options = (zac) apiOptions;
    throw null;
  }
}
