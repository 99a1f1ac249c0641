package E2

import java.net.HttpURLConnection

/**
 * A GET connection that CoroutineLauncher.openHttpConnection has opened and connected; the caller
 * reads [connection] (code, stream) and disconnects it when done.
 */
class HttpResponse(val connection: HttpURLConnection)
