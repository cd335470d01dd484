/*
 * The library's example: one desktop window showing each control, wired to state as a caller
 * would wire it.
 */
package com.dalnenex.kmmuicore.example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.dalnenex.kmmuicore.ui.components.AddPhotoPlaceholder
import com.dalnenex.kmmuicore.ui.components.EditText
import com.dalnenex.kmmuicore.ui.components.EditTextBottomLabel
import com.dalnenex.kmmuicore.ui.components.EditTextTopLabel
import com.dalnenex.kmmuicore.ui.components.OptionItem
import com.dalnenex.kmmuicore.ui.components.PhotosInfoTabRow
import com.dalnenex.kmmuicore.ui.components.RemovableItemThumb
import com.dalnenex.kmmuicore.ui.components.ShowEditsPreview
import com.dalnenex.kmmuicore.ui.components.bottom_navigation.BottomNavShape
import com.dalnenex.kmmuicore.ui.theme.PrimaryColor
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.DpSize

/**
 * Closing the window calls exitApplication, which ends application and so ends main.
 */
fun main() = application {
    Window(::exitApplication, rememberWindowState(size = DpSize(520.dp, 1000.dp)), title = "kmmuicore example") {
        // EditText takes String state, while the labelled fields take TextFieldValue, which also
        // carries the selection.
        var name by remember { mutableStateOf("") }
        var password by remember { mutableStateOf("") }
        var token by remember { mutableStateOf(TextFieldValue("")) }
        var email by remember { mutableStateOf(TextFieldValue("")) }
        var tab by remember { mutableStateOf(0) }
        // Number of thumbnails shown; it starts at one so a removable thumb is visible from the
        // start.
        var photos by remember { mutableStateOf(1) }
        // Callbacks write here, and the first Text shows the latest click.
        var status by remember { mutableStateOf("Click something") }

        // The scroll lets the column grow taller than the window.
        Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
            Text(status)
            ShowEditsPreview()
            // With the counter enabled, input stops at ten characters.
            EditText(value = name, onValueChange = { name = it }, placeHolderText = "Name (10 max)", enabledCounter = true, maxLength = 10)
            // The error shows only for 1 to 5 characters: an empty field shows none and six or
            // more pass, e.g. "abc" shows the message.
            EditText(
                value = password, onValueChange = { password = it }, placeHolderText = "Password", isPassword = true,
                isError = password.length in 1..5, errorMessage = "At least 6 characters",
            )
            // Both icon callbacks only update status, showing where a caller hooks in.
            EditTextTopLabel(
                value = token, onValueChange = { token = it }, topLabelText = "Token", placeHolderText = "Letters and digits",
                topEndIconClicked = { status = "Help clicked" }, endIconClicked = { status = "QR clicked" },
            )
            // The bottom label is recomputed from email.text on each edit, e.g. typing a@b shows 3
            // characters; preventSpaces keeps spaces out.
            EditTextBottomLabel(
                value = email, onValueChange = { email = it }, placeHolderText = "E-mail", preventSpaces = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), bottomLabelText = "${email.text.length} characters",
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                OptionItem(ColorPainter(PrimaryColor), "Option") { status = "Option clicked" }
                // Each click adds one thumbnail, and repeat composes one RemovableItemThumb per
                // count.
                AddPhotoPlaceholder(Modifier, imagePainter = ColorPainter(Color.DarkGray)) { photos++ }
                // Removing any thumbnail lowers the count, so the last one disappears: with three
                // shown, removing the first leaves thumbs labelled 1 and 2. The count cannot go
                // below zero, because at zero no thumb is left to remove.
                repeat(photos) { index ->
                    RemovableItemThumb(
                        ImageBitmap(40, 40), imageClicked = { status = "Photo ${index + 1} clicked" },
                        onRemoveClick = { photos-- },
                    )
                }
            }
            // The row reports the tapped index, and the state feeds it back as selectedTabIndex.
            PhotosInfoTabRow(listOf("Photos", "Info"), selectedTabIndex = tab) { tab = it }
            Text(if (tab == 0) "Photos tab" else "Info tab")
            // A fixed-height box clipped to BottomNavShape and filled with the primary color
            // previews the shape.
            Box(Modifier.padding(top = 40.dp).fillMaxWidth().height(80.dp).clip(BottomNavShape(40f, 60f)).background(PrimaryColor))
        }
    }
}
