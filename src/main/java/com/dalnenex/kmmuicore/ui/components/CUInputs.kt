/*
 * Three outlined text-field composables, each wrapping Material3 OutlinedTextField, plus a
 * preview. The caller always owns the text: every edit reaches the field's onValueChange lambda,
 * is filtered there, and is passed to the caller's callback only if it passes, so a rejected
 * keystroke leaves the caller's state and the shown text unchanged. EditText works on plain
 * Strings, while EditTextTopLabel and EditTextBottomLabel use TextFieldValue, which carries cursor
 * and selection as well as text. EditTextTopLabel hands its filtering to the private
 * validateInput, and EditTextBottomLabel filters inline by length, spaces and an alphanumeric
 * pattern. The only state the components hold themselves is a remembered interaction source and a
 * password-mask flag.
 */
package com.dalnenex.kmmuicore.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnenex.kmmuicore.ui.theme.CUGrayColor
import com.dalnenex.kmmuicore.ui.theme.CUGrayLetterHint
import com.dalnenex.kmmuicore.ui.theme.appTypography
import com.dalnenex.kmmuicore.ui.theme.BorderDisabledColor
import com.dalnenex.kmmuicore.ui.theme.GrayLetterHint
import com.dalnenex.kmmuicore.ui.theme.PrimaryColor
import com.dalnenex.kmmuicore.ui.theme.TextDisabledColor
import com.dalnenex.kmmuicore.ui.theme.TextTopColor

import io.github.tortatro.kmmuicore.drawable.Res
import io.github.tortatro.kmmuicore.drawable.ic_design_invisibility
import io.github.tortatro.kmmuicore.drawable.ic_design_visibility
import io.github.tortatro.kmmuicore.drawable.ic_help
import io.github.tortatro.kmmuicore.drawable.ic_qrcode

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ShowEditsPreview() {
    // TextFieldValue.Saver lets rememberSaveable store both text and selection, so the preview
    // field keeps its content when its state is saved and restored.
    var someToken by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(""))
    }

    // With KeyboardType.Number and maxLength 50, validateInput accepts an edit only if the new
    // text is at most 50 characters and holds only digits.
    EditTextTopLabel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp, top = 20.dp, bottom = 20.dp),
        value = someToken,
        maxLength = 50,
        onValueChange = {
            someToken = it
        },
        placeHolderText = "Ingresar token alfanumérico",
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                if (someToken.text.length >= 50) {
                }
            }
        )
    )
}

/**
 * String-based field with an optional length counter, a password visibility toggle and an animated
 * error line below it.
 */
@Composable
fun EditText(
    modifier: Modifier = Modifier,
    placeHolderText: String = "",
    onValueChange: (String) -> Unit,
    value: String,
    isError: Boolean = false,
    errorMessage: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        keyboardType = KeyboardType.Text
    ),
    keyboardActions: KeyboardActions = KeyboardActions(onAny = {}),
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    enabledCounter: Boolean = false,
    maxLength: Int = 0,
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.colors(
        unfocusedLabelColor = GrayLetterHint
    ),
    isPassword: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Remembered so the same interaction source, and the focus and press state it tracks, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // True means the text is masked. Password fields therefore start masked, and the trailing
    // button flips the flag. Plain remember keeps it across recompositions but not through
    // saved-state restoration.
    var isPasswordMasked by remember { mutableStateOf(isPassword) }
    // The icon follows the mask flag: ic_design_invisibility while masked, ic_design_visibility
    // while the text is shown.
    val icon = if (isPasswordMasked) painterResource(Res.drawable.ic_design_invisibility) else painterResource(
        Res.drawable.ic_design_visibility
    )

    Column(modifier = modifier) {
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = value,
            onValueChange = { newValue ->
                if (enabledCounter) {
                    // The length limit applies only when enabledCounter is true. With maxLength
                    // left at its default of 0, only an empty value is forwarded.
                    if (newValue.length <= maxLength) {
                        onValueChange(newValue)
                    }
                } else {
                    // Without the counter, every edit is forwarded unfiltered.
                    onValueChange(newValue)
                }
            },
            enabled = enabled,
            textStyle = TextStyle(
                color = Color.Black, fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold, fontFamily = appTypography()
            ),   // FONT
            placeholder = {
                SemiBoldText(
                    text = placeHolderText,
                    color = GrayLetterHint,
                    fontSize = 15.sp
                )
            },
            trailingIcon = {
                if (isPassword) {
                    // For password fields the toggle button takes the trailing slot, and any
                    // trailingIcon passed in is not shown.
                    IconButton(
                        onClick = {
                            isPasswordMasked = !isPasswordMasked
                        }
                    ) {
                        Icon(
                            painter = icon,
                            contentDescription = "Visibility Icon"
                        )
                    }
                } else {
                    // Non-password fields show the caller's icon, or nothing when it is null.
                    trailingIcon?.invoke()
                }
            },
            isError = isError,
            visualTransformation = when {
                // The caller's visualTransformation is used only while the text is unmasked. While
                // masked, it is replaced by PasswordVisualTransformation with a fixed mask
                // character.
                !isPasswordMasked -> visualTransformation
                else -> PasswordVisualTransformation('\u25cf')
            },
            keyboardOptions = when {
                // Password fields always get a fresh KeyboardOptions with the Password type, so
                // the caller's capitalization and other options are ignored for them.
                isPassword -> KeyboardOptions(keyboardType = KeyboardType.Password)
                else -> keyboardOptions
            },
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            interactionSource = interactionSource,
            colors = colors
        )

        // Show error message if isError is true and errorMessage is not empty
        AnimatedVisibility(visible = isError && errorMessage.isNotEmpty()) {
            // Appears only when isError is true and errorMessage is non-empty. AnimatedVisibility
            // animates it in and out instead of swapping it abruptly.
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.error,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appTypography()
            )
        }
    }
}

/**
 * TextFieldValue field with a label row above it (label text plus an optional clickable top-end
 * icon), a white container, and a trailing end icon. Input is filtered by validateInput using
 * maxLength, avoidSpecialCharacters and the keyboard type.
 */
@Composable
fun EditTextTopLabel(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    height: Dp = 0.dp,
    onValueChange: (TextFieldValue) -> Unit,
    topLabelText: String = "",
    placeHolderText: String = "",
    disabledTextColor: Color = TextDisabledColor,
    enabled: Boolean = true,
    textSize: TextUnit = 15.sp,
    maxLength: Int = Int.MAX_VALUE,
    topLabelFontWeight: FontWeight? = FontWeight.SemiBold,
    fontWeight: FontWeight? = FontWeight.SemiBold,
    fontWeightPlaceHolder: FontWeight? = FontWeight.SemiBold,
    fontFamily: FontFamily? = appTypography(),
    avoidSpecialCharacters: Boolean = true,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        keyboardType = KeyboardType.Text
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    showEndIcon: Boolean = true,
    iconTint: Color = PrimaryColor,
    showTopEndIcon: Boolean = true,
    endIcon: DrawableResource = Res.drawable.ic_qrcode,
    topEndIcon: DrawableResource = Res.drawable.ic_help,
    endIconClicked: () -> Unit = {},
    topEndIconClicked: () -> Unit = {},
) {
    // While enabled, the same PrimaryColor is used for both focused and unfocused borders, so
    // focus does not change the border colour. Disabled fields use BorderDisabledColor.
    val borderColor = if (enabled) PrimaryColor else BorderDisabledColor
    // Also drives the placeholder, which draws this colour at 60% alpha.
    val textColor = if (enabled) Color.Black else disabledTextColor

    // fillMaxWidth is appended after the caller's modifier, so the column always asks for full
    // width within whatever constraints the caller's modifier leaves.
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp), // Espacio entre el label y el campo de texto
            horizontalArrangement = Arrangement.SpaceBetween, // Distribuir en lados opuestos
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = topLabelText,
                color = TextTopColor,
                fontSize = 14.sp,
                fontWeight = topLabelFontWeight,
                fontFamily = fontFamily
            )

            // The top-end icon is a 20dp Icon made clickable through Modifier.clickable rather
            // than an IconButton, so it gets no minimum touch-target size from IconButton.
            if (showTopEndIcon) {
                // Ícono al final del Row (justo arriba del campo de texto)
                Icon(
                    painter = painterResource(topEndIcon),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = topEndIconClicked),
                    tint = PrimaryColor,
                    contentDescription = "Ayuda"
                )
            }
        }

        // El campo de texto
        OutlinedTextField(
            value = value,
            onValueChange = { newValue ->
                if (validateInput(newValue.text, maxLength, avoidSpecialCharacters, keyboardOptions.keyboardType)) {
                    // Validation runs on the full new text. When it fails, the callback is skipped
                    // and the field keeps showing the caller's previous value.
                    onValueChange(newValue)
                }
            },
            modifier = if (height == 0.dp) {
                // A height of 0.dp means no height was given, so the field keeps its natural
                // height.
                Modifier.fillMaxWidth()
            } else {
                // Any other height fixes the field to exactly that size.
                Modifier
                    .fillMaxWidth()
                    .height(height)
            },
            enabled = enabled,
            textStyle = TextStyle(
                color = textColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily
            ),
            placeholder = {
                Text(
                    text = placeHolderText,
                    color = textColor.copy(alpha = 0.6f),
                    style = TextStyle(
                        color = textColor,
                        fontSize = textSize,
                        fontWeight = fontWeightPlaceHolder,
                        fontFamily = fontFamily
                    )
                )
            },
            trailingIcon = {
                if (showEndIcon) {
                    // The content description is null, so accessibility services treat the end
                    // icon as decorative. Its click goes straight to endIconClicked.
                    IconButton(onClick = endIconClicked) {
                        Icon(
                            painter = painterResource(endIcon), contentDescription = null,
                            tint = iconTint
                        )
                    }
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            shape = RoundedCornerShape(4.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedBorderColor = borderColor,
                unfocusedBorderColor = borderColor,
                disabledBorderColor = BorderDisabledColor,
            )
        )
    }
}

// Numeric keyboards only accept digits, e-mail keyboards a restricted character set,
// and otherwise every character must be a letter or digit when special characters are avoided.
private fun validateInput(
    text: String,
    maxLength: Int,
    avoidSpecialChars: Boolean,
    keyboardType: KeyboardType
): Boolean {
    // The length check runs before any type check, so over-long text is rejected for every
    // keyboard type. At the default Int.MAX_VALUE it never fails.
    if (text.length > maxLength) return false
    // Empty text is always accepted, which lets the user clear the field.
    if (text.isEmpty()) return true
    return when {
        // Numeric keyboards test every character, so a letter typed or pasted anywhere is
        // rejected. For example, typing 7 after 12 gives 127, so the edit is accepted.
        keyboardType == KeyboardType.Number || keyboardType == KeyboardType.NumberPassword -> text.all { it.isDigit() }

        // E-mail input is matched against the pattern across the whole text.
        keyboardType == KeyboardType.Email -> {
            Regex("[a-zA-Z0-9-.\\-_@#]*").matches(text)
        }

        // Reached only for non-numeric, non-e-mail keyboards. isLetterOrDigit is Unicode-aware, so
        // é passes, but a trailing space does not: typing a space after Ana gives "Ana ", which is
        // rejected.
        avoidSpecialChars -> text.all { it.isLetterOrDigit() }

        else -> true
    }
}

/**
 * TextFieldValue field with a Material label slot, an optional password toggle, a helper text
 * aligned to the end, and an animated error line. Filtering is done inline instead of through
 * validateInput.
 */
@Composable
fun EditTextBottomLabel(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    innerModifier: Modifier = Modifier,
    placeHolderText: String = "",
    isError: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    trailingIcon: @Composable (() -> Unit)? = null,
    isPassword: Boolean = false,
    label: @Composable (() -> Unit)? = null,
    fontFamily: FontFamily? = appTypography(),
    textSize: TextUnit = 15.sp,
    enabledHelper: Boolean = true,
    avoidSpecialChars: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        keyboardType = KeyboardType.Text
    ),
    preventSpaces: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    enabled: Boolean = true,
    bottomLabelText: String = "",
    errorMessage: String = ""
) {
    // Interaction source and mask flag behave as in EditText: the flag is true while masked and is
    // flipped by the trailing toggle.
    val interactionSource = remember { MutableInteractionSource() }
    var isPasswordMasked by remember { mutableStateOf(isPassword) }
    val icon = if (isPasswordMasked) painterResource(Res.drawable.ic_design_invisibility) else painterResource(
        Res.drawable.ic_design_visibility
    )

    // E-mail keyboards are exempt from the alphanumeric filter below, so characters such as @ and
    // . can be typed.
    val isEmail = keyboardOptions.keyboardType == KeyboardType.Email

    Column(modifier = modifier) {
        OutlinedTextField(
            modifier = innerModifier.fillMaxWidth(),
            value = value,
            onValueChange = { newValue ->
                if (newValue.text.length <= maxLength) {
                    // The space check covers the whole new text, so pasted text with a space
                    // anywhere in it is rejected too.
                    val isWithoutSpaces = if (preventSpaces) {
                        !newValue.text.contains(" ")
                    } else {
                        true
                    }
                    // The pattern allows only ASCII letters, digits and spaces across the whole
                    // text, so José is rejected here even though validateInput's isLetterOrDigit
                    // would accept é.
                    val isValidFormatString =
                        if (avoidSpecialChars && !isEmail) { //to realTimeAvoid some characters like &, #, %, / or \
                            (Regex("^[a-zA-Z0-9 ]*$").matches(newValue.text))
                        } else {
                            true
                        }
                    // The edit is forwarded only when it is within maxLength and passes both the
                    // space check and the format check. Otherwise the field keeps its old value.
                    if (isWithoutSpaces && isValidFormatString)
                        onValueChange(newValue)
                }
            },
            enabled = enabled,
            shape = RoundedCornerShape(12.dp),
            textStyle = TextStyle(
                color = Color.Black, fontSize = textSize,
                fontWeight = FontWeight.SemiBold, fontFamily = fontFamily
            ),   // FONT
            label = label,
            placeholder = {
                SemiBoldText(
                    text = placeHolderText,
                    color = CUGrayLetterHint,
                    fontSize = 15.sp
                )
            },

            trailingIcon = {
                if (isPassword) {
                    IconButton(
                        onClick = {
                            isPasswordMasked = !isPasswordMasked
                        }
                    ) {
                        Icon(
                            painter = icon,
                            contentDescription = "Visibility Icon"
                        )
                    }
                } else {
                    trailingIcon?.invoke()
                }
            },
            isError = isError,
            visualTransformation = when {
                // Same masking rule as EditText: the caller's transformation applies only while
                // unmasked.
                !isPasswordMasked -> visualTransformation
                else -> PasswordVisualTransformation('\u25cf')
            },
            keyboardOptions = when {
                // Password fields get the Password keyboard type in place of the caller's
                // keyboardOptions. The isEmail check above still reads the caller's options.
                isPassword -> KeyboardOptions(keyboardType = KeyboardType.Password)
                else -> keyboardOptions
            },
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            interactionSource = interactionSource,
            colors = colors
        )

        // The helper text is shown whenever enabledHelper is true, even when bottomLabelText is
        // empty. It is right-aligned with 9dp top padding and sits above any error message.
        if (enabledHelper) {
            RegularText(
                text = bottomLabelText,
                color = CUGrayColor,
                fontSize = 15.sp,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 9.dp)
            )
        }

        // Show error message if isError is true and errorMessage is not empty
        AnimatedVisibility(visible = isError && errorMessage.isNotEmpty()) {
            // Both conditions are required here too: isError alone, with an empty errorMessage,
            // shows nothing.
            RegularText(
                text = errorMessage,
                color = MaterialTheme.colorScheme.error,
                fontSize = 15.sp
            )
        }
    }
}
