/*
 * Turns a Color into a SrcIn tint filter, which paints the color only where the drawn image has
 * non-transparent pixels.
 */
package com.dalnenex.kmmuicore.utils

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

fun Color.toColorFilter() : ColorFilter = ColorFilter.tint(this, BlendMode.SrcIn)
