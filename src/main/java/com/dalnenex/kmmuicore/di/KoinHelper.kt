/*
 * Starts the global Koin context with the network, core and data-store modules registered.
 */
package com.dalnenex.kmmuicore.di

import com.dalnenex.kmmuicore.dataStoreModule
import com.dalnenex.kmmuicore.di.core.coreModule
import com.dalnenex.kmmuicore.di.network.networkModule
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

fun initKoin(): KoinApplication {
    // Call this only once, because startKoin throws if a global Koin context already exists.
    return startKoin {
        modules(
            networkModule,
            coreModule,
            dataStoreModule
        )
    }
}
