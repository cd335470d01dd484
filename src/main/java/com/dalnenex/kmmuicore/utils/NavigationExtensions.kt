/*
 * Wraps NavController calls so that asking for the route already shown does nothing, and a
 * back-stack pop that throws is logged instead of crashing.
 */
package com.dalnenex.kmmuicore.utils

import androidx.navigation.NavController

fun NavController?.safeNavigate(
    route: String,
    popUpTo: String = "",
    avoidPopUpTo: Boolean = true,
    saveState: Boolean = false,
    launchSingleTop: Boolean = true,
    restoreState: Boolean = false,
    callback: () -> Unit = {},
) {
    // ensure route navigation have not triggered two times
    if (this?.currentDestination?.route != route) {
        this?.navigate(route) {
            // popUpTo is applied only when avoidPopUpTo is false, so with the defaults no
            // back-stack entries are removed.
            if (!avoidPopUpTo) {
                popUpTo(popUpTo) {
                    this.saveState = saveState
                }
            }
            this.launchSingleTop = launchSingleTop
            this.restoreState = restoreState
        }

        // Also runs when the controller is null, since a null route never equals the target.
        callback()
    }
}

fun NavController.safePopBackstack(route: String, inclusiveOption: Boolean) {
    try {
        this.popBackStack(
            route,
            inclusiveOption
        )
    } catch (e: Exception) {
        println("ERROR: safePopBackstack ${e.message}")
    }
}
