/*
 * Builds a bar outline whose top corners are rounded by cornerRadius and whose top edge has a
 * semicircular notch of radius dockRadius, centred horizontally. createOutline starts from the
 * full rounded rectangle and subtracts a circle centred on the top edge. It then subtracts two
 * small corner slivers, so each shoulder of the notch is rounded with a fixed 32-pixel radius. All
 * paths are rebuilt from size on every call, so no state is kept between calls.
 */
package com.dalnenex.kmmuicore.ui.components.bottom_navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class BottomNavShape(
    private val cornerRadius: Float,
    private val dockRadius: Float
) : Shape {
    /**
     * Works in raw pixels: layoutDirection and density are never read, so the notch is the same in
     * right-to-left layouts and does not scale with screen density.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        val clip = Path().apply {

            // Base rounded rectangle
            addRoundRect(
                RoundRect(
                    rect = Rect(Offset.Zero, Offset(size.width, size.height)),
                    topLeft = androidx.compose.ui.geometry.CornerRadius(cornerRadius),
                    topRight = androidx.compose.ui.geometry.CornerRadius(cornerRadius),
                    bottomLeft = androidx.compose.ui.geometry.CornerRadius.Zero,
                    bottomRight = androidx.compose.ui.geometry.CornerRadius.Zero
                )
            )
        }

        // 🔥 subtract a circle to create the dock notch
        val circle = Path().apply {
            // The oval is centred at (width/2, 0), so only its lower half lies inside the bar; for
            // example, width 400 and dockRadius 40 remove x 160..240 down to y 40.
            addOval(
                Rect(
                    left = size.width / 2 - dockRadius,
                    top = -dockRadius,
                    right = size.width / 2 + dockRadius,
                    bottom = dockRadius
                )
            )
        }

        // Ends 4 pixels past the notch's left edge, inside the circle, so the rounded shoulder
        // runs into the notch instead of leaving a flat strip; in the example it ends at x 164.
        val cutLeft = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(Offset(0f, 0f), Offset(size.width / 2 - dockRadius + 4f, size.height)),
                    bottomLeft = androidx.compose.ui.geometry.CornerRadius.Zero,
                    topLeft = androidx.compose.ui.geometry.CornerRadius(cornerRadius),
                    topRight = androidx.compose.ui.geometry.CornerRadius.Zero,
                    bottomRight = androidx.compose.ui.geometry.CornerRadius.Zero
                )
            )
        }
        // This is the same rectangle as cutLeft except that its top-right corner is rounded by 32,
        // so subtracting it from cutLeft leaves only the sliver between that square corner and the
        // arc.
        val leftCutout = Path().apply {
            addRoundRect(RoundRect(
                rect = Rect(Offset(0f, 0f), Offset(size.width / 2 - dockRadius + 4f, size.height)),
                topLeft = androidx.compose.ui.geometry.CornerRadius(cornerRadius),
                bottomLeft = androidx.compose.ui.geometry.CornerRadius.Zero,
                bottomRight = androidx.compose.ui.geometry.CornerRadius.Zero,
                topRight = androidx.compose.ui.geometry.CornerRadius(32f),
            ))

        }
        // In the example the sliver covers x 132..164 and y 0..32; part of it already lies inside
        // the notch, and the rest trims the shoulder.
        val leftSide = Path.combine(PathOperation.Difference, cutLeft, leftCutout)

        val cutRight = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(Offset(size.width / 2 + dockRadius - 4f, 0f), Offset(size.width, size.height)),
                    topRight = androidx.compose.ui.geometry.CornerRadius(cornerRadius),
                    bottomRight = androidx.compose.ui.geometry.CornerRadius.Zero,
                    topLeft = androidx.compose.ui.geometry.CornerRadius.Zero,
                    bottomLeft = androidx.compose.ui.geometry.CornerRadius.Zero
                )
            )
        }
        val rightCutout = Path().apply {
            addRoundRect(RoundRect(
                rect = Rect(Offset(size.width / 2 + dockRadius - 4f, 0f), Offset(size.width, size.height)),
                topRight = androidx.compose.ui.geometry.CornerRadius(cornerRadius),
                bottomRight = androidx.compose.ui.geometry.CornerRadius.Zero,
                bottomLeft = androidx.compose.ui.geometry.CornerRadius.Zero,
                topLeft = androidx.compose.ui.geometry.CornerRadius(32f),
            ))
        }
        // Mirrors leftSide: the sliver at the top-left of the right-hand rectangle, which starts 4
        // pixels inside the notch's right edge.
        val rightSide = Path.combine(PathOperation.Difference, cutRight, rightCutout)

        // Each step subtracts from the result so far; since every step is a Difference from clip,
        // their order does not change the final shape.
        val final = Path.combine(PathOperation.Difference, clip, circle)
        val final2 = Path.combine(PathOperation.Difference, final, leftSide)
        val shape = Path.combine(PathOperation.Difference, final2, rightSide)

        // A generic outline is needed because the notched path is neither a rectangle nor a
        // rounded rectangle.
        return Outline.Generic(shape)
    }
}
