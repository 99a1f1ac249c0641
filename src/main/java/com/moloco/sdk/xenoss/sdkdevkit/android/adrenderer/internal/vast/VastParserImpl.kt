package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.util.Xml
import com.moloco.sdk.internal.LoadResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdErrorCode
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.BatchContext
import java.io.StringReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * VAST XML parser.
 *
 * Reads the XML with an XmlPullParser (namespace processing off) on the IO dispatcher.
 */
internal class VastParserImpl {

    suspend fun parse(xmlContent: String): LoadResult<BatchContext> {
        return try {
            StringReader(xmlContent).use { reader ->
                val parser = Xml.newPullParser().apply {
                    // With namespace processing off, a prefixed tag keeps its prefix in its name.
                    setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                    setInput(reader)
                }

                val result = withContext(Dispatchers.IO) {
                    parseTags(parser)
                }

                // A null result means parsing finished without finding the expected tag.
                if (result != null) {
                    LoadResult.LoadSuccess(result)
                } else {
                    LoadResult.LoadFailure(AdErrorCode.VAST_AD_LOAD_NO_XML_TAG_ERROR)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // Any other exception, including malformed XML, is reported as a parse error rather than
            // thrown.
            LoadResult.LoadFailure(AdErrorCode.VAST_AD_LOAD_XML_PARSE_ERROR)
        }
    }
}
