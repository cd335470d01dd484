/*
 * Follows the location permission: the current value, then the value checked again whenever an
 * activity of the app resumes, since permission dialogs and the settings screen return through a
 * resume.
 */
package com.dalnenex.kmmuicore.domain.location

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

interface LocationPermissionListener {
    fun observeLocationPermission(): Flow<Boolean>
}

class AndroidLocationPermissionListener(private val context: Context) : LocationPermissionListener {
    private val checker = AndroidLocationPermissionChecker(context)

    /**
     * A permission change sends no broadcast, so every resume of any activity in the app triggers
     * a fresh check; distinctUntilChanged then drops resumes that find the same answer, e.g.
     * false, false, true reaches the collector as false, true.
     */
    override fun observeLocationPermission(): Flow<Boolean> = callbackFlow {
        // The callbacks are registered on the Application, which sees every activity, so the
        // listener works whatever context it was built with.
        val application = context.applicationContext as Application
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                trySend(checker.isLocationPermissionGranted())
            }

            // The interface requires these callbacks; only a resume triggers a check.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        }
        // The first value is sent before registration, so a collector gets an answer even if no
        // activity resumes.
        trySend(checker.isLocationPermissionGranted())
        application.registerActivityLifecycleCallbacks(callbacks)
        // Unregisters the callbacks once the collector cancels.
        awaitClose { application.unregisterActivityLifecycleCallbacks(callbacks) }
    }.distinctUntilChanged()
}
