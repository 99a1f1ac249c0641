/*
 * Describes one lookup-table colour filter (name, image location, intensity) that can be stored as
 * JSON and applied to a bitmap. A FilterProperty is built or reused from these fields and passed
 * through FilterUtils2.createFilter to FilterUtils.createFilteredBitmap inside a suspending
 * operator. updateFilterProperty feeds an edited property back so that later calls reuse it.
 */
package com.lanbetec.photoeditor.lookup

import android.content.Context
import android.graphics.Bitmap
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.FilterUtils2
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import dispatch.BaseFilter
import dispatch.BitmapFilterBlock
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import java.io.Serializable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@JsonClass(generateAdapter = true)
open class LookupFilter(
    val name: String,
    val lookupImageName: String,
    var intensity: Float = 1F, //初始或当前选取的强度

    val isLocal: Boolean = false,
    val remoteUrl: String = "",
    val md5: String = ""
) : Serializable {
    @Transient
    var filterProperty: FilterProperty? = null

    fun createNewFilterProperty(): FilterProperty {
        // A cached property is reused with only its intensity refreshed; otherwise a fresh one is
        // filled in but is not stored in filterProperty.
        return filterProperty?.let { prop ->
            prop.lookupIntensity = intensity
            prop
        } ?: FilterProperty().also { prop ->
            prop.lookupIntensity = intensity
            prop.name = name
            prop.lookupImagePath = lookupImagePath
        }
    }

    /**
     * Local filters use lookupImageName itself as the path; remote ones resolve remoteUrl through
     * RemoteS3ResourceManager and give an empty string when no file comes back.
     */
    val lookupImagePath: String
        get() = if (isLocal) lookupImageName else (RemoteS3ResourceManager.getResource(remoteUrl)?.absolutePath
            ?: "")


    /**
     * Copies only the constructor fields, so the clone starts with no cached filterProperty.
     */
    fun clone() = LookupFilter(name, lookupImageName, intensity, isLocal, remoteUrl, md5)


    fun setLutFilterProperty(filterProperty: FilterProperty) {
        filterProperty.lookupIntensity = intensity
        filterProperty.name = name
        filterProperty.lookupImagePath = lookupImagePath
    }

    fun updateFilterProperty(filterProperty: FilterProperty) {
        intensity = filterProperty.lookupIntensity
        this.filterProperty = filterProperty
    }

    val isOriginal: Boolean
        get() = this.name == "Original"

    open fun isCustomFilter() = false

    open suspend fun operator(
        context: Context, src: Bitmap
    ): Bitmap {
        // The continuation is handed to createFilteredBitmap, which resumes this call with the
        // filtered bitmap; a value it returns directly becomes the result or the suspension
        // marker.
        return suspendCoroutineUninterceptedOrReturn { FilterUtils.createFilteredBitmap(
            context, src, FilterUtils2.createFilter(
                createNewFilterProperty().clone(), context
            ), it
        ) }
    }

    open suspend fun operator(
        context: Context, src: Bitmap, filters: List<BaseFilter>
    ): Bitmap {
        // With an empty filter list, the same src instance is returned unfiltered.
        if (filters.isEmpty()) return src
        val filterProperty = createNewFilterProperty().clone()
        return suspendCoroutineUninterceptedOrReturn { FilterUtils.createFilteredBitmap(context, src, BitmapFilterBlock(filters), it) }
    }
    fun toJson(): String {
        return adapter.toJson(this)
    }

    companion object {
        private val adapter = Moshi.Builder().build().adapter(LookupFilter::class.java)

        fun fromJson(json: String): LookupFilter? {
            return try {
                adapter.fromJson(json)
            } catch (ignored: Exception) {
                null
            }
        }
    }

}
