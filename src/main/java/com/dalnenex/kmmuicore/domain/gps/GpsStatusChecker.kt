/*
 * Tells whether the GPS location provider is enabled.
 */
package com.dalnenex.kmmuicore.domain.gps

import android.content.Context
import android.location.LocationManager

interface GpsStatusChecker {
    fun isGpsEnabled(): Boolean
}

class AndroidGpsStatusChecker(private val context: Context) : GpsStatusChecker {
    /**
     * Reads the provider state from LocationManager on every call, so the result reflects the
     * settings at that moment; nothing is cached.
     */
    override fun isGpsEnabled(): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
}
