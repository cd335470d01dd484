/*
 * Koin module that creates a new Konnectivity instance for every injection.
 */
package com.dalnenex.kmmuicore.di.connectivity

import com.plusmobileapps.konnectivity.Konnectivity
import org.koin.dsl.module

val konnectivity = module {
    factory<Konnectivity> { com.plusmobileapps.konnectivity.Konnectivity() }
}
