// Stand-in for the myTarget ad SDK's certificate data (no registry serves myTarget): the SSL
// context and trust managers that app/events/StartupTask builds from the bundled and system
// certificates, kept in AbstractHelper.sslConfig for the SDK's https connections.
package app.actions

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class CertData(val sslContext: SSLContext, val trustManagerFactory: TrustManagerFactory)
