package com.lanbetec.photoeditor.lookup

import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A filter of the editor's filter panel, read from the catalog JSON: where its lookup table comes from, and the filter values it gives. */
@RunWith(RobolectricTestRunner::class)
class LookupFilterTest {

    @Test
    fun aBundledFilterUsesItsTableByNameAndARemoteOneItsDownloadOnceCached() {
        // An entry as the filter panel's catalog (FilterPanelHelper) writes it.
        val bundled = LookupFilter.fromJson(
            """{"name":"Bright","lookupImageName":"table_bright","local":true,"md5":"","remoteUrl":""}"""
        )!!
        assertTrue(bundled.isLocal)
        assertEquals("table_bright", bundled.lookupImagePath)
        val property = bundled.createNewFilterProperty()
        assertEquals("Bright", property.name)
        assertEquals("table_bright", property.lookupImagePath)
        assertEquals(1f, property.lookupIntensity, 0f)
        // Once the panel's slider changed the property, the filter keeps it and its intensity.
        property.lookupIntensity = 0.4f
        bundled.updateFilterProperty(property)
        assertSame(property, bundled.createNewFilterProperty())
        assertEquals(0.4f, bundled.clone().intensity, 0f)

        RemoteS3ResourceManager.initialize(RuntimeEnvironment.getApplication())
        val url = "https://cdn.example.com/lut/LookupFilterTest-film"
        val remote = LookupFilter.fromJson(
            """{"name":"Film","lookupImageName":"lut_film","local":false,"md5":"abc","remoteUrl":"$url","intensity":0.8}"""
        )!!
        assertFalse(remote.isLocal)
        val cached = RemoteS3ResourceManager.convertToCacheFile(url)
        try {
            cached.delete()
            assertEquals("", remote.lookupImagePath)
            cached.writeText("table")
            assertEquals(cached.absolutePath, remote.createNewFilterProperty().lookupImagePath)
            assertEquals(0.8f, remote.createNewFilterProperty().lookupIntensity, 0f)
        } finally {
            cached.delete()
        }

        // Saved and read back alike; an entry without a name is not a filter.
        val back = LookupFilter.fromJson(remote.toJson())!!
        assertEquals(listOf("Film", "lut_film", url, "abc"), listOf(back.name, back.lookupImageName, back.remoteUrl, back.md5))
        assertEquals(0.8f, back.intensity, 0f)
        assertFalse(back.isLocal)
        assertTrue(LookupFilter.fromJson(bundled.toJson())!!.isLocal)
        assertNull(LookupFilter.fromJson("""{"lookupImageName":"lut_film"}"""))
    }
}
