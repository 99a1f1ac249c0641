/*
 * Turns a NetworkRequest into an OkHttp call and reduces the outcome to a SuccessResponse or an
 * ErrorResponse, returned as Any. The constructor builds one OkHttpClient from the caller's
 * interceptors, the shared dispatcher and the timeout settings. execute first runs buildRequest,
 * which may stop early with an ErrorResponse, and then hands the built Request to performCall.
 * performCall reads the whole body, derives timing and header metadata, and sorts status codes
 * into success or error. It also maps thrown exceptions to NetworkErrorType values and rethrows
 * only coroutine cancellation that is not a timeout.
 */
package com.inmobi.media

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.ByteString

/**
 * Executes network requests with OkHttp.
 */
internal class HttpExecutor(
    interceptors: Array<Interceptor>?,
    private val networkInterceptors: Array<Interceptor>?,
    dispatcher: Dispatcher,
    timeoutConfig: TimeoutConfig
) {
    /**
     * Built once in init and reused by every execute call, so all requests share its connection
     * pool, interceptors and timeouts.
     */
    private val client: OkHttpClient
    /**
     * Kept in seconds, as TimeoutConfig supplies it; performCall converts it to milliseconds for
     * withTimeout, so 10 becomes 10000.
     */
    private val callTimeout: Long
    
    init {
        val clientBuilder = OkHttpClient.Builder()

        // Caller interceptors are added before the built-in ones, so they run first in each chain.
        interceptors?.forEach {
            clientBuilder.interceptors().add(it)
        }

        networkInterceptors?.forEach {
            clientBuilder.networkInterceptors().add(it)
        }

        // These two are added after the caller's lists, so they sit innermost in their chains,
        // nearest the server.
        clientBuilder.interceptors().add(ConnectionInterceptor())
        clientBuilder.networkInterceptors().add(CallServerInterceptor())

        val protocols = mutableListOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
        // The list is fixed to HTTP_2 and HTTP_1_1, so the first check passes on HTTP_1_1 and the
        // next two pass because neither H2_PRIOR_KNOWLEDGE nor HTTP_1_0 is present; they only
        // matter if the list is edited.
        require(protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) || protocols.contains(Protocol.HTTP_1_1)) {
            "protocols must contain h2_prior_knowledge or http/1.1: $protocols"
        }
        require(!protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) || protocols.size <= 1) {
            "protocols containing h2_prior_knowledge cannot use other protocols: $protocols"
        }
        require(!protocols.contains(Protocol.HTTP_1_0)) { "protocols must not contain http/1.0: $protocols" }
        protocols.remove(Protocol.SPDY_3)
        clientBuilder.protocols(Collections.unmodifiableList(protocols))

        // disable retries
        clientBuilder.retryOnConnectionFailure(false)

        // The dispatcher comes from the caller, so its thread pool and concurrency limits may be
        // shared beyond this client.
        clientBuilder.dispatcher(dispatcher)

        callTimeout = timeoutConfig.callTimeout
        // Bounds the blocking call itself, which the coroutine timeout cannot interrupt.
        clientBuilder.callTimeout(timeoutConfig.callTimeout, TimeUnit.SECONDS)
        // Connect and read limits are also in seconds; each bounds one phase, while the call
        // timeout bounds the whole call.
        clientBuilder.connectTimeout(timeoutConfig.connectTimeout, TimeUnit.SECONDS)
        clientBuilder.readTimeout(timeoutConfig.readTimeout, TimeUnit.SECONDS)

        client = clientBuilder.build()
    }

    suspend fun execute(networkRequest: NetworkRequest): Any {
        val okHttpClient: OkHttpClient = client
        
        // Build request
        val (okRequest, errorResponse) = buildRequest(networkRequest)
        // A request that could not be prepared never reaches the network; its ErrorResponse is
        // returned unchanged.
        if (errorResponse != null) return errorResponse
        
        return performCall(okHttpClient, okRequest, networkRequest.url)
    }

    suspend fun performCall(
        client: OkHttpClient,
        request: Request,
        url: String
    ): Any {
        // Declared outside try so that finally can close whatever response was obtained, including
        // one with an error status.
        var okResponse: Response? = null
        return try {
            // Execute call with timeout
            okResponse = withTimeout(TimeUnit.SECONDS.toMillis(callTimeout)) {
                // execute blocks the coroutine's thread until the call ends or OkHttp's own call
                // timeout stops it.
                client.newCall(request).execute()
            }

            // Process response body
            val responseBody = okResponse.body
            // The whole body is read into memory before the status is checked; a missing body
            // yields ByteString.EMPTY.
            val byteString: ByteString = responseBody?.source()?.readByteString() ?: ByteString.EMPTY
            // contentLength is -1 when the server sent no length, and this falls back to 0 when
            // there is no body at all.
            val responseContentLength = responseBody?.contentLength() ?: 0
            val responseContentType = responseBody?.contentType()?.toString()

            // Map response headers
            val responseHeadersMap: Map<String, List<String>> = okResponse.headers.toMultimap()

            // Build response metadata
            val diffMillis = okResponse.receivedResponseAtMillis - okResponse.sentRequestAtMillis
            // The difference can come out negative, for example sent at 1000 and received at 990
            // gives -10, which is clamped to 0.
            val diff = diffMillis.coerceAtLeast(0L)

            val responseMetadata = ResponseMetadata(
                diff,
                responseHeadersMap,
                responseContentLength.toInt(),
                responseContentType
            )

            // Handle different response codes
            val responseCode = okResponse.code
            // Only 4xx and 5xx count as errors, so 1xx, 2xx and 3xx all become SuccessResponse. A
            // 404 maps through NetworkErrorType.map(404), and error results drop the body and
            // metadata.
            if (responseCode in 400..599) {
                val errorType = NetworkErrorType.map(responseCode)
                ErrorResponse(url, errorType)
            } else {
                SuccessResponse(url, responseCode, byteString, responseMetadata)
            }
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException extends CancellationException, so this catch must stay
            // above the next one, or a timeout would be rethrown instead of reported.
            e.stackTrace.contentToString()
            ErrorResponse(url, NetworkErrorType.COROUTINE_TIMEOUT)
        } catch (e: CancellationException) {
            e.stackTrace.contentToString()
            // Swallowing other cancellations would stop the caller's coroutine scope from
            // cancelling normally.
            throw e // Re-throw coroutine cancellation
        } catch (e: MalformedURLException) {
            e.stackTrace.contentToString()
            ErrorResponse(url, NetworkErrorType.NETWORK_REDIRECT_MALFORMED)
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an InterruptedIOException, and both are IOExceptions, so
            // these specific catches must come before the general ones.
            e.stackTrace.contentToString()
            ErrorResponse(url, NetworkErrorType.HTTP_GATEWAY_TIMEOUT)
        } catch (e: InterruptedIOException) {
            e.stackTrace.contentToString()
            // OkHttp reports its own call timeout as an InterruptedIOException, which lands here
            // rather than in the socket-timeout branch.
            ErrorResponse(url, NetworkErrorType.COROUTINE_TIMEOUT)
        } catch (e: NoSuchElementException) {
            e.stackTrace.contentToString()
            ErrorResponse(url, NetworkErrorType.NO_SUCH_ELEMENT_EXCEPTION)
        } catch (e: IOException) {
            e.stackTrace.contentToString()
            ErrorResponse(url, NetworkErrorType.NETWORK_IO_ERROR)
        } catch (e: Exception) {
            e.stackTrace.contentToString()
            ErrorResponse(url, NetworkErrorType.UNKNOWN_ERROR)
        } finally {
            // Runs on every path, so the connection is released even after an error status or a
            // failed body read.
            okResponse?.close()
        }
    }

    companion object {
        @JvmStatic
        fun buildRequest(networkRequest: NetworkRequest): Pair<Request, ErrorResponse?> {
            // Request.Builder.url throws IllegalArgumentException for an unparseable URL, and
            // nothing here catches it, so it propagates out of execute.
            val okHttpRequestBuilder = Request.Builder()

            // Set URL
            okHttpRequestBuilder.url(networkRequest.url)

            // Set headers if any
            networkRequest.headers?.forEach { (key, value) ->
                okHttpRequestBuilder.addHeader(key, value)
            }

            // Attach tag if present
            networkRequest.body?.let { body ->
                okHttpRequestBuilder.tag(Any::class.java, body)
            }

            // Set HTTP method
            when (networkRequest) {
                is PostRequest -> {
                    try {
                        // A stream source becomes a StreamRequestBody; without one, the POST
                        // carries an empty body built from a zero-length array.
                        val requestBody = networkRequest.streamSource?.let {
                            StreamRequestBody(it)
                        } ?: com.inmobi.media.RequestBody.create(null, ByteArray(0))

                        okHttpRequestBuilder.post(requestBody)
                    } catch (e: FileNotFoundException) {
                        // FileNotFoundException is an IOException, so it must be caught first to
                        // keep its own error type.
                        e.stackTrace
                        return Pair(okHttpRequestBuilder.build(), ErrorResponse(networkRequest.url, NetworkErrorType.NETWORK_PREPARE_FAIL))
                    } catch (e: IOException) {
                        e.stackTrace
                        return Pair(okHttpRequestBuilder.build(), ErrorResponse(networkRequest.url, NetworkErrorType.NETWORK_IO_ERROR))
                    } catch (e: Exception) {
                        e.stackTrace
                        return Pair(okHttpRequestBuilder.build(), ErrorResponse(networkRequest.url, NetworkErrorType.UNKNOWN_ERROR))
                    }
                }
                is GetRequest -> okHttpRequestBuilder.method("GET", null)
                is HeadRequest -> okHttpRequestBuilder.method("HEAD", null)
            }

            // A request that is not a POST, GET or HEAD keeps the builder's default method, which
            // in OkHttp is GET.
            return Pair(okHttpRequestBuilder.build(), null)
        }
    }
}
