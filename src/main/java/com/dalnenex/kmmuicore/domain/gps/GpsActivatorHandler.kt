/*
 * Opens the system's location-source settings, where the user turns GPS on.
 */
package com.dalnenex.kmmuicore.domain.gps

import android.content.Context
import android.content.Intent
import android.provider.Settings

interface GpsActivatorHandler {
    fun openGpsSettings()
}

class AndroidGpsActivatorHandler(private val context: Context) : GpsActivatorHandler {
    override fun openGpsSettings() {
        // The context may be the application's, which needs a new task to start an activity.
        context.startActivity(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
