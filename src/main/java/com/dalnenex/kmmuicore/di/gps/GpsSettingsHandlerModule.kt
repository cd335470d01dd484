/*
 * Binds GpsActivatorHandler to one shared Android implementation; androidContext() throws unless
 * an Android context was given to Koin at startup.
 */
package com.dalnenex.kmmuicore.di.gps

import com.dalnenex.kmmuicore.domain.gps.AndroidGpsActivatorHandler
import com.dalnenex.kmmuicore.domain.gps.GpsActivatorHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val androidGpsSettingsHandler = module {
    single<GpsActivatorHandler> { AndroidGpsActivatorHandler(androidContext()) }
}
