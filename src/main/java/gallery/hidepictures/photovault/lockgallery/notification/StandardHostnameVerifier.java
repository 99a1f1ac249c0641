/*
 * HostnameVerifier that passes every check to HttpsURLConnection's default verifier. The default
 * is fetched anew on each call, so a later change to it takes effect here.
 */
package gallery.hidepictures.photovault.lockgallery.notification;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class StandardHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
