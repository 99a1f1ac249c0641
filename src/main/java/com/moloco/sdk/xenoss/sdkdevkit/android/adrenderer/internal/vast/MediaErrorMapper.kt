/*
 * Translates each media-fetch failure into the single AdErrorCode reported for a VAST media load,
 * with one case per failure and no fallback. Because this when is used as an expression with no
 * else branch, it must stay exhaustive, so adding a new Failure case stops compilation until it is
 * mapped here.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaFetcher.Result.Failure

/**
 * Maps a media fetch [Failure] to the matching [AdErrorCode].
 */
fun mapMediaResultToError(mediaResult: Failure): AdErrorCode =
    when (mediaResult) {
        // Disk related errors
        Failure.TmpFileNotRenamed -> AdErrorCode.VAST_AD_LOAD_MEDIA_TMP_FILE_NOT_RENAMED_DISK_ERROR
        // The four file-creation failures keep separate codes, so the cause (IO, security or
        // unknown) survives the mapping.
        Failure.FileNotCreated -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_CREATED_DISK_ERROR
        Failure.FileNotCreatedIO -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_CREATED_IO_DISK_ERROR
        Failure.FileNotCreatedSecurity -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_CREATED_SECURITY_DISK_ERROR
        Failure.FileNotCreatedUnknown -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_CREATED_UNKNOWN_DISK_ERROR

        // Network HTTP disk errors
        Failure.HttpDiskIO -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_HTTP_DISK_IO_ERROR
        // HTTP-side disk failures get their own codes, apart from the plain disk group above.
        Failure.HttpDiskSecurity -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_HTTP_DISK_SECURITY_ERROR

        // Fetch errors
        Failure.UnknownMediaFetch -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_UNKNOWN_MEDIA_FETCH_ERROR
        // Client and server HTTP failures map to different codes, one for each side.
        Failure.ClientHttp -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_CLIENT_HTTP_ERROR
        Failure.ServerHttp -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_SERVER_HTTP_ERROR
        Failure.NoNetwork -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_NO_NETWORK_HTTP_ERROR
        Failure.InvalidUrl -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_INVALID_URL_ERROR
        Failure.FileNotFound -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_FOUND_ERROR
        Failure.UnknownHost -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_UNKNOWN_HOST_HTTP_ERROR
        Failure.Socket -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_SOCKET_HTTP_ERROR
        Failure.HttpSsl -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_HTTP_SSL_ERROR
        Failure.Timeout -> AdErrorCode.VAST_AD_LOAD_MEDIA_FILE_TIMEOUT_ERROR
        Failure.NumberParse -> AdErrorCode.VAST_AD_LOAD_MEDIA_NUMBER_PARSE_ERROR
    }
