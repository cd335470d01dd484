/*
 * Tests safeNavigate and safePopBackstack on a NavController built over a minimal navigator with
 * the routes home, list and detail, starting at home. routes() reads the current back stack as
 * route strings for the assertions. The navigator can be switched to throw on pop, which exercises
 * the failure path.
 */
package com.dalnenex.kmmuicore.utils

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationExtensionsTest {
    /**
     * Creates plain destinations. Setting failPop makes popBackStack throw IllegalStateException
     * before any pop happens.
     */
    private class ScreenNavigator : Navigator<NavDestination>() {
        var failPop = false

        override fun createDestination() = NavDestination(this)

        override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
            check(!failPop) { "pop refused" }
            super.popBackStack(popUpTo, savedState)
        }
    }

    private val navigator = ScreenNavigator()

    private val nav = NavController().apply {
        navigatorProvider.addNavigator(navigator)
        graph = createGraph(startDestination = "home") {
            listOf("home", "list", "detail").forEach {
                destination(NavDestinationBuilder(provider[ScreenNavigator::class], it))
            }
        }
    }

    /**
     * mapNotNull drops entries whose destination has no route, leaving only the screen routes.
     */
    private fun routes() = nav.currentBackStack.value.mapNotNull { it.destination.route }

    @Test
    fun safeNavigateNavigatesOnceAndCallsBack() {
        var calls = 0
        nav.safeNavigate("list") { calls++ }
        // Navigating to the current route again changes nothing and does not invoke the callback,
        // so calls stays at 1.
        nav.safeNavigate("list") { calls++ }
        assertEquals(listOf("home", "list"), routes())
        assertEquals(1, calls)
    }

    @Test
    fun safeNavigatePopsUpToOnlyWhenAskedTo() {
        nav.safeNavigate("list")
        // Passing popUpTo alone does not pop, so detail is pushed on top of list.
        nav.safeNavigate("detail", popUpTo = "home")
        assertEquals(listOf("home", "list", "detail"), routes())
        // With avoidPopUpTo false, the stack pops down to home (kept) before list is pushed.
        nav.safeNavigate("list", popUpTo = "home", avoidPopUpTo = false)
        assertEquals(listOf("home", "list"), routes())
    }

    @Test
    fun safePopBackstackPopsAndLogsInsteadOfThrowing() {
        nav.safeNavigate("list")
        nav.safeNavigate("detail")
        nav.safePopBackstack("list", inclusiveOption = false)
        assertEquals(listOf("home", "list"), routes())
        navigator.failPop = true
        // The navigator now throws, and the call must absorb the throw so the test continues with
        // the stack unchanged.
        nav.safePopBackstack("home", inclusiveOption = false)
        assertEquals(listOf("home", "list"), routes())
    }
}
