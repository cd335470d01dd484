/*
 * Compose UI and unit tests for the components module, all run against the one compose rule. One
 * test clicks through OptionItem, AddPhotoPlaceholder, RemovableItemThumb and PhotosInfoTabRow and
 * checks which callbacks fire and in what order. Another hit-tests the path that BottomNavShape
 * produces, and another checks that the three text composables are displayed. The last two check
 * the generated resource accessors and toColorFilter.
 */
package com.dalnenex.kmmuicore.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.asSkiaPath
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.dalnenex.kmmuicore.ui.components.bottom_navigation.BottomNavShape
import com.dalnenex.kmmuicore.utils.toColorFilter
import io.github.tortatro.kmmuicore.drawable.Res
import io.github.tortatro.kmmuicore.drawable.allDrawableResources
import io.github.tortatro.kmmuicore.drawable.allFontResources
import io.github.tortatro.kmmuicore.drawable.montserrat_light
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getFontResourceBytes
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class CUItemsTest {
    /**
     * The rule is exposed through its getter so JUnit applies it, giving each test its own compose
     * host for setContent.
     */
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun clicksReachTheirCallbacks() {
        // Each callback appends a label, so the assertion below checks both that every callback
        // fired and the order they fired in.
        val clicks = mutableListOf<String>()
        rule.setContent {
            Column {
                OptionItem(ColorPainter(Color.Red), "Scan") { clicks += "option" }
                AddPhotoPlaceholder(Modifier.testTag("add"), imagePainter = ColorPainter(Color.Blue)) { clicks += "add" }
                RemovableItemThumb(
                    ImageBitmap(8, 8), Modifier.testTag("thumb"),
                    imageClicked = { clicks += "image" }, onRemoveClick = { clicks += "remove" },
                )
                // The callback receives the clicked tab index, so clicking "Info" records "tab 1"
                // even though tab 0 is selected.
                PhotosInfoTabRow(listOf("Photos", "Info"), selectedTabIndex = 0) { clicks += "tab $it" }
            }
        }
        rule.onNodeWithText("Scan").performClick()
        // Both AddPhotoPlaceholder and RemovableItemThumb expose an "Item image" description, so
        // each matcher narrows by its test-tagged ancestor. A bare description lookup would fail
        // on two matches.
        rule.onNode(hasContentDescription("Item image") and hasAnyAncestor(hasTestTag("add"))).performClick()
        rule.onNode(hasContentDescription("Item image") and hasAnyAncestor(hasTestTag("thumb"))).performClick()
        rule.onNodeWithContentDescription("Eliminar item").performClick()
        rule.onNodeWithText("Info").performClick()
        assertEquals(listOf("option", "add", "image", "remove", "tab 1"), clicks)
    }

    @Test
    fun bottomNavShapeCutsTheNotchOutOfTheBar() {
        val outline = BottomNavShape(cornerRadius = 20f, dockRadius = 40f)
            .createOutline(Size(400f, 100f), LayoutDirection.Ltr, Density(1f))
        // The cast requires the shape to return a generic path outline, and would throw on a
        // rectangle or rounded outline. The Skia path supplies contains() for point tests.
        val path = (outline as Outline.Generic).path.asSkiaPath()
        // The outline is 400 by 100, so x = 200 is the centre of the bar, where the notch is
        // expected.
        assertFalse(path.contains(200f, 20f))  // inside the notch
        // With cornerRadius 20, the point (1, 1) lies in the rounded-off top-left corner.
        assertFalse(path.contains(1f, 1f))     // outside the rounded corner
        assertTrue(path.contains(100f, 20f))   // the bar beside the notch
        // At the centre the notch must end above y = 60, leaving bar beneath it.
        assertTrue(path.contains(200f, 60f))   // the bar below the notch
    }

    @Test
    fun textsRenderInTheModuleFonts() {
        rule.setContent {
            Column {
                RegularText("regular")
                SemiBoldText("semibold")
                BoldText("bold", textAlign = TextAlign.Center)
            }
        }
        // These checks confirm only that each text node is laid out and displayed.
        listOf("regular", "semibold", "bold").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
    }

    @Test
    fun resourcesAreCollectedAndRead() = runBlocking {
        // The exact counts mean that adding or removing any drawable or font file changes these
        // numbers.
        assertEquals(14, Res.allDrawableResources.size)
        assertEquals(21, Res.allFontResources.size)
        assertTrue(Res.readBytes("drawable/ic_help.xml").decodeToString().contains("<vector"))
        assertTrue(Res.getUri("font/onest_bold.ttf").endsWith("composeResources/io.github.tortatro.kmmuicore.drawable/font/onest_bold.ttf"))
        assertTrue(getFontResourceBytes(getSystemResourceEnvironment(), Res.font.montserrat_light).isNotEmpty())
    }

    @Test
    fun toColorFilterTintsSrcIn() {
        // Equality compares the tint colour and the blend mode, so toColorFilter must produce a
        // SrcIn tint.
        assertEquals(ColorFilter.tint(Color.Red, BlendMode.SrcIn), Color.Red.toColorFilter())
    }
}
