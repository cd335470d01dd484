/*
 * Robolectric tests that resolve each Android module from Koin and check what it yields against
 * shadowed platform state: permissions, the GPS provider, geocoding, settings intents and the
 * DataStore file. Each test starts global Koin and tearDown stops it, because a second startKoin
 * fails while one is running. Listener tests go through collect, which starts collecting at once,
 * applies the changes, then cancels so the cleanup can be checked.
 */
package com.dalnenex.kmmuicore

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.dalnenex.kmmuicore.data.datasource.core.CUBaseRemoteDataSourceImpl
import com.dalnenex.kmmuicore.di.gps.androidGpsSettingsHandler
import com.dalnenex.kmmuicore.di.initKoin
import com.dalnenex.kmmuicore.domain.gps.GpsActivatorHandler
import com.dalnenex.kmmuicore.domain.gps.GpsStatusChecker
import com.dalnenex.kmmuicore.domain.gps.GpsStatusListener
import com.dalnenex.kmmuicore.domain.location.LocationPermissionChecker
import com.dalnenex.kmmuicore.domain.location.LocationPermissionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Replaces Geocoder with the shadow for every test here, including the Geocoder that
 * GeocodingService creates itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AndroidModulesTest.AddressBookGeocoder::class])
class AndroidModulesTest {
    /** A Geocoder whose addresses the test sets, since GeocodingService makes its own Geocoder. */
    @Implements(Geocoder::class)
    class AddressBookGeocoder {
        /**
         * Looks up the exact coordinate pair; an unknown pair gives an empty list, which
         * GeocodingService turns into null.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOfNotNull(addresses[latitude to longitude]).take(maxResults)

        companion object {
            // Every shadow instance shares this map, so it can be filled before the service builds
            // its Geocoder; entries are never removed.
            val addresses = mutableMapOf<Pair<Double, Double>, Address>()
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    /**
     * Installs the one module into global Koin with the application as context.
     */
    private fun koinWith(module: Module): Koin = startKoin { androidContext(app); modules(module) }.koin

    private fun setGps(enabled: Boolean) {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled)
        // Idling the main looper delivers any broadcast the change queued before setGps returns,
        // so listeners see each change in order.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Collects [flow] while [block] runs, then stops collecting. */
    private fun <T> collect(flow: Flow<T>, block: () -> Unit): List<T> {
        val values = mutableListOf<T>()
        // Unconfined begins collecting in the calling thread at once, so the flow's first value is
        // in values before block runs.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { values += it } }
        block()
        // Cancelling ends the collection and runs the flow's awaitClose cleanup.
        job.cancel()
        return values
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun initKoinResolvesTheRemoteDataSourceAndAWorkingDataStore() = runBlocking {
        // The context is added after initKoin returns; definitions that read androidContext()
        // still find it because Koin builds singles on first get.
        val koin = initKoin().androidContext(app).koin
        assertNotNull(koin.get<CUBaseRemoteDataSourceImpl>())
        val store = koin.get<DataStore<Preferences>>()
        val visits = intPreferencesKey("visits")
        store.edit { it[visits] = 3 }
        assertEquals(3, store.data.first()[visits])
        // The edit made DataStore write its file under the name that dataStoreModule uses.
        assertTrue(app.filesDir.resolve("kmmuicore.preferences_pb").exists())
    }

    @Test
    fun locationPermissionCheckerSeesFineOrCoarse() {
        val checker = koinWith(locationPermissionModule).get<LocationPermissionChecker>()
        assertEquals(false, checker.isLocationPermissionGranted())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(true, checker.isLocationPermissionGranted())
        // With coarse revoked and only fine granted, the answer stays true, so each permission
        // counts on its own.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(true, checker.isLocationPermissionGranted())
    }

    @Test
    fun locationPermissionListenerRechecksOnResume() {
        val listener = koinWith(locationPermissionListenerModule).get<LocationPermissionListener>()
        val values = collect(listener.observeLocationPermission()) {
            // setup drives create, start and resume; this resume finds no permission, the same
            // false already emitted, so distinctUntilChanged keeps it out.
            Robolectric.buildActivity(Activity::class.java).setup()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            // The second resume sees the grant and emits true.
            Robolectric.buildActivity(Activity::class.java).setup()
        }
        assertEquals(listOf(false, true), values)
    }

    @Test
    fun gpsStatusCheckerFollowsTheProvider() {
        val checker = koinWith(gpsStatusCheckerModule).get<GpsStatusChecker>()
        setGps(true)
        assertEquals(true, checker.isGpsEnabled())
        setGps(false)
        assertEquals(false, checker.isGpsEnabled())
    }

    @Test
    fun gpsStatusListenerEmitsEachChangeAndUnregisters() {
        val listener = koinWith(gpsStatusListenerModule).get<GpsStatusListener>()
        // Enabling before collecting makes true the initial value.
        setGps(true)
        val values = collect(listener.observeGpsStatus()) {
            setGps(false)
            setGps(true)
        }
        assertEquals(listOf(true, false, true), values)
        // No receiver for the action remains after cancellation, so awaitClose unregistered it.
        assertTrue(shadowOf(app).getReceiversForIntent(Intent(LocationManager.PROVIDERS_CHANGED_ACTION)).isEmpty())
    }

    @Test
    fun geocodingServiceGivesTheFirstAddressLineOrNull() = runBlocking {
        AddressBookGeocoder.addresses[19.43 to -99.13] = Address(null).apply { setAddressLine(0, "Zócalo, CDMX") }
        val service = koinWith(androidGeocodingServiceModule).get<GeocodingService>()
        assertEquals("Zócalo, CDMX", service.getAddress(19.43, -99.13))
        // A coordinate with no entry yields an empty list, so the service returns null.
        assertNull(service.getAddress(0.0, 0.0))
    }

    @Test
    fun gpsSettingsHandlerOpensLocationSettingsInANewTask() {
        koinWith(androidGpsSettingsHandler).get<GpsActivatorHandler>().openGpsSettings()
        // The shadow application records started intents instead of launching them.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.action)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
