/*
 * Posts the JSON built from the stories to the delayed-message endpoint and returns true only when
 * the server answers with HTTP 200. An empty JSON string skips the request and returns false.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.util.compat.Logger2

suspend fun pushDelayMessaging(
    imageStory: List<ImageStory>,
    immediately: Boolean
): Boolean {
    val data = StoryNotificationManager.buildJson(imageStory, immediately)
    if (data.isEmpty()) {
        return false
    }
    // The Content-Type header added below repeats this body's media type.
    val body: RequestBody = data.toRequestBody("application/json".toMediaType())

    val request = Request.Builder()
        .url("https://push-api.example/fcmbull/delaymsg")
        .post(body)
        .addHeader("Content-Type", "application/json")
        .build()
    Logger2.validateMessage("198版本 推送延迟消息的链接是: https://push-api.example/fcmbull/delaymsg")
    // The blocking call runs on the IO dispatcher, so callers may start on the main dispatcher.
    return withContext(Dispatchers.IO) {
        ExecuteRequest(request, false).execute()
    }
}
