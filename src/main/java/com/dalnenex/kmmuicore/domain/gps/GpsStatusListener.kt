/*
 * Follows the GPS provider's state: the current value, then each change the system broadcasts.
 */
package com.dalnenex.kmmuicore.domain.gps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

interface GpsStatusListener {
    fun observeGpsStatus(): Flow<Boolean>
}

class AndroidGpsStatusListener(private val context: Context) : GpsStatusListener {
    private val checker = AndroidGpsStatusChecker(context)

    /**
     * Emits the current state first, so a collector has a value before any broadcast arrives, then
     * checks again on each PROVIDERS_CHANGED broadcast. That broadcast also fires when other
     * providers change, so distinctUntilChanged drops repeats; e.g. true, true, false reaches the
     * collector as true, false.
     */
    override fun observeGpsStatus(): Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(checker.isGpsEnabled())
            }
        }
        trySend(checker.isGpsEnabled())
        context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        // Runs when the collector cancels and removes the receiver, so it does not outlive the
        // flow.
        awaitClose { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()
}
