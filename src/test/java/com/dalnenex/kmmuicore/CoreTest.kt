/*
 * Plain JVM tests for the shared core: the Loading-then-result flow of CURepository, the DataStore
 * factory, the JSON form of DataStorePath, the scope of the connectivity module, and Base64
 * encoding with optional JPEG compression. No global Koin is started.
 */
package com.dalnenex.kmmuicore

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dalnenex.kmmuicore.data.datastore.createDataStore
import com.dalnenex.kmmuicore.di.connectivity.konnectivity
import com.dalnenex.kmmuicore.domain.base.CURepository
import com.dalnenex.kmmuicore.domain.datastore.DataStorePath
import com.dalnenex.kmmuicore.network.core.CUUiState
import com.dalnenex.kmmuicore.utils.convertByteArrayListToBase64
import com.dalnenex.kmmuicore.utils.convertByteArrayToBase64
import com.plusmobileapps.konnectivity.Konnectivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.koin.dsl.koinApplication
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

class CoreTest {
    @get:Rule
    val temp = TemporaryFolder()

    /**
     * An empty subclass is enough to reach toResultFlow.
     */
    private val repository = object : CURepository() {}

    @Test
    fun toResultFlowEmitsLoadingThenSuccessOrError() = runBlocking {
        // toList collects to completion, so the flow ends after one result; a thrown exception
        // becomes Error carrying its toString, the class name and then the message.
        assertEquals(listOf(CUUiState.Loading, CUUiState.Success(42)), repository.toResultFlow { 42 }.toList())
        assertEquals(
            listOf(CUUiState.Loading, CUUiState.Error("java.lang.IllegalStateException: offline")),
            repository.toResultFlow { error("offline") }.toList(),
        )
    }

    @Test
    fun createDataStoreStoresPreferencesAtThePath() = runBlocking {
        // The TemporaryFolder rule deletes the file after the test.
        val file = temp.root.resolve("settings.preferences_pb")
        val store = createDataStore { file.absolutePath }
        val key = stringPreferencesKey("token")
        store.edit { it[key] = "abc" }
        assertEquals("abc", store.data.first()[key])
        // The edit is written through to disk, so the file is not empty.
        assert(file.length() > 0)
    }

    @Test
    fun dataStorePathEncodesWithKotlinxSerialization() {
        val encoded = Json.encodeToString(DataStorePath("/data/app.preferences_pb"))
        // The property is serialized under the key path.
        assertEquals("""{"path":"/data/app.preferences_pb"}""", encoded)
        assertEquals(DataStorePath("/data/app.preferences_pb"), Json.decodeFromString<DataStorePath>(encoded))
    }

    @Test
    fun konnectivityModuleGivesANewInstancePerInjection() {
        // koinApplication builds a standalone container, so no stopKoin is needed; two distinct
        // objects mean each get builds a new one.
        val koin = koinApplication { modules(konnectivity) }.koin
        assertNotSame(koin.get<Konnectivity>(), koin.get<Konnectivity>())
    }

    @Test
    fun photosEncodeAsTheyAreOrAsCompressedJpeg() {
        // An 8 by 6 PNG with an alpha channel, which compression has to flatten because JPEG holds
        // no alpha.
        val png = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB), "png", it)
        }.toByteArray()
        val other = byteArrayOf(1, 2, 3)

        // Without compression the bytes are encoded unchanged; the three non-image bytes pass
        // through the list form the same way.
        assertEquals(Base64.getEncoder().encodeToString(png), png.convertByteArrayToBase64())
        assertEquals(
            listOf(png, other).map { Base64.getEncoder().encodeToString(it) },
            listOf(png, other).convertByteArrayListToBase64(),
        )

        val jpeg = Base64.getDecoder().decode(png.convertByteArrayToBase64(compressImage = true, quality = 0.5))
        // FF D8 is the JPEG start-of-image marker, so the output was re-encoded as JPEG.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), jpeg.copyOf(2))
        val decoded = ImageIO.read(jpeg.inputStream())
        // Compression keeps the 8 by 6 size.
        assertEquals(8 to 6, decoded.width to decoded.height)
    }
}
