/*
 * Looks up the street address of a coordinate with the platform Geocoder.
 */
package com.dalnenex.kmmuicore

import android.content.Context
import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeocodingService(private val androidContext: Context) {
    /** The first address line found for the coordinate, or null when there is none. */
    suspend fun getAddress(latitude: Double, longitude: Double): String? = withContext(Dispatchers.IO) {
        // The blocking form works on every API level, so it runs on the IO dispatcher.
        @Suppress("DEPRECATION")
        Geocoder(androidContext).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
    }
}
