/*
 * Provides the Android actual Koin modules, each binding a shared interface to an Android
 * implementation built from the application Context. Each binding is a single, so Koin creates one
 * instance per container, lazily on first request. Startup must register an Android context with
 * Koin before any of these is resolved.
 */
package com.dalnenex.kmmuicore

import android.content.Context
import com.dalnenex.kmmuicore.domain.gps.AndroidGpsStatusChecker
import com.dalnenex.kmmuicore.domain.gps.AndroidGpsStatusListener
import com.dalnenex.kmmuicore.domain.gps.GpsStatusChecker
import com.dalnenex.kmmuicore.domain.gps.GpsStatusListener
import com.dalnenex.kmmuicore.domain.location.AndroidLocationPermissionChecker
import com.dalnenex.kmmuicore.domain.location.AndroidLocationPermissionListener
import com.dalnenex.kmmuicore.domain.location.LocationPermissionChecker
import com.dalnenex.kmmuicore.domain.location.LocationPermissionListener
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

// Permission Checker Module
val locationPermissionModule: Module = module {
    // Callers inject the LocationPermissionChecker interface, so shared code never sees the
    // Android class.
    single<LocationPermissionChecker> {
        AndroidLocationPermissionChecker(androidContext())
    }
}

// GPS Status Checker Module
val gpsStatusCheckerModule: Module = module {
    single<GpsStatusChecker> {
        AndroidGpsStatusChecker(androidContext())
    }
}


// GPS Status Listener Module
val gpsStatusListenerModule: Module = module {
    // The listener and checker for GPS are separate singles, so each holds its own Context
    // reference.
    single<GpsStatusListener> {
        AndroidGpsStatusListener(androidContext())
    }
}

// Location Permission Listener Module
val locationPermissionListenerModule: Module = module {
    single<LocationPermissionListener> {
        AndroidLocationPermissionListener(androidContext())
    }
}

// Geocoding Service Module
val androidGeocodingServiceModule = module {
    single<GeocodingService> {
        // Looks up Context through get, which resolves the same binding that androidContext reads.
        GeocodingService(androidContext = get<Context>())
    }
}
