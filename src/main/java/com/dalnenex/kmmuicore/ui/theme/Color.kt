/*
 * Shared Compose color constants for the UI theme, each built from a 0xAARRGGBB value so the
 * leading byte sets opacity.
 */
package com.dalnenex.kmmuicore.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryColor = Color(0xFF014A87)

val GrayMedium = Color(0xFF4B4B4B)
val GrayLetterSeeAll = Color(0xFF9FA0A8)
val BlueRecovery = Color(0xFF759DBD)
val GrayLetterHint = Color(0xFFA0A0A0)
/**
 * A leading byte below FF makes this a translucent black, like TextTopColor, so content beneath
 * shows through.
 */
val CUGrayColor = Color(0x9E000000)
val CUGrayLetterHint = Color(0xFFA0A0A0)
val CUDisabledColor = Color(0xFFF6F6F6)
val GrayLetterShipping = Color(0xFF909090)

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val GrayBorderLight = Color(0xFFEFEFEF)

val CardBackground = Color(0xFFD9D9D9)
val BorderDisabledColor = Color(0xFFD3DCE3)
val TextDisabledColor = Color(0xFF6A7782)
val TextTopColor = Color(0x3F000000)
