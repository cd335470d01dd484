/*
 * Tells whether the app holds fine or coarse location permission.
 */
package com.dalnenex.kmmuicore.domain.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

interface LocationPermissionChecker {
    fun isLocationPermissionGranted(): Boolean
}

class AndroidLocationPermissionChecker(private val context: Context) : LocationPermissionChecker {
    /**
     * Either permission is enough: the result is true when at least one of the two is granted, and
     * false only when both are denied.
     */
    override fun isLocationPermissionGranted(): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}
