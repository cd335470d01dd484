/*
 * Compose UI tests that drive the input components through semantics: they type into a field,
 * click its icons and read what it shows or passes to onValueChange. A field is found by the test
 * tag on the component plus the text-editing node beneath it, so the tag can sit on the outer
 * modifier. type sends each edit as its own input, so filters and limits judge every edit against
 * the text already there.
 */
package com.dalnenex.kmmuicore.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test

class CUInputsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * EditableText holds the text as displayed, so a masked password field exposes mask characters
     * here rather than the value.
     */
    private fun shows(text: String) = SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString(text))

    private fun SemanticsNodeInteractionsProvider.field(tag: String) =
        onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag(tag)))

    /** Types each edit in turn into the field tagged [tag]. */
    private fun type(tag: String, vararg edits: String) = edits.forEach { rule.field(tag).performTextInput(it) }

    @Test
    fun editTextForwardsEditsWithinMaxLengthOnlyWithCounter() {
        var counted by mutableStateOf("")
        var free by mutableStateOf("")
        rule.setContent {
            Column {
                EditText(Modifier.testTag("counted"), value = counted, onValueChange = { counted = it }, enabledCounter = true, maxLength = 3)
                EditText(Modifier.testTag("free"), value = free, onValueChange = { free = it }, maxLength = 3)
            }
        }
        type("counted", "ab", "cd")
        type("free", "ab", "cd")
        // With the counter on, ab plus cd would make four characters, over maxLength 3, so the
        // second edit is dropped; without the counter no limit applies and the free field ends at
        // abcd.
        assertEquals("ab", counted)
        assertEquals("abcd", free)
    }

    @Test
    fun passwordToggleMasksUnmasksAndSwapsIcon() {
        rule.setContent {
            Column {
                EditText(Modifier.testTag("edit"), value = "secret", onValueChange = {}, isPassword = true)
                EditTextBottomLabel(TextFieldValue("secret"), {}, Modifier.testTag("bottom"), isPassword = true)
            }
        }
        for (tag in listOf("edit", "bottom")) {
            // onNode needs exactly one match, so each tagged field holds a single Button-role
            // node, its visibility toggle.
            val toggle = rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnyAncestor(hasTestTag(tag)))
            // Six mask characters stand for the six letters of the value.
            rule.field(tag).assert(shows("\u25cf".repeat(6)))
            val maskedIcon = toggle.captureToImage().toPixelMap().buffer.toList()
            toggle.performClick()
            rule.field(tag).assert(shows("secret"))
            // The icon's pixels must change after the toggle, so the icon swaps as well as the
            // masking.
            assertNotEquals(maskedIcon, toggle.captureToImage().toPixelMap().buffer.toList())
            toggle.performClick()
            rule.field(tag).assert(shows("\u25cf".repeat(6)))
        }
    }

    @Test
    fun errorLineShowsOnlyWithIsErrorAndMessage() {
        var isError by mutableStateOf(false)
        var message by mutableStateOf("Bad")
        rule.setContent {
            Column {
                EditText(value = "", onValueChange = {}, isError = isError, errorMessage = message)
                EditTextBottomLabel(TextFieldValue(""), {}, isError = isError, errorMessage = message, bottomLabelText = "helper")
            }
        }
        rule.onNodeWithText("helper").assertIsDisplayed()
        rule.onAllNodesWithText("Bad").assertCountEquals(0)
        isError = true
        // Both fields show the message once isError is true.
        rule.onAllNodesWithText("Bad").assertCountEquals(2)
        message = ""
        // An empty message hides the line even while isError stays true.
        rule.onAllNodesWithText("Bad").assertCountEquals(0)
    }

    @Test
    fun editTextTopLabelFiltersByValidateInput() {
        val values = mutableMapOf<String, TextFieldValue>()
        val fields = mapOf(
            "length" to KeyboardOptions(keyboardType = KeyboardType.Text),
            "number" to KeyboardOptions(keyboardType = KeyboardType.Number),
            "email" to KeyboardOptions(keyboardType = KeyboardType.Email),
            "text" to KeyboardOptions(keyboardType = KeyboardType.Text),
        )
        rule.setContent {
            Column {
                // fields is a fixed map, so the loop runs in the same order on each recomposition
                // and each remember stays with its field.
                fields.forEach { (tag, options) ->
                    var value by remember { mutableStateOf(TextFieldValue("")) }
                    // Only the length field gets a limit; the others use Int.MAX_VALUE, so only
                    // the keyboard type filters them.
                    EditTextTopLabel(
                        Modifier.testTag(tag), value = value, keyboardOptions = options,
                        maxLength = if (tag == "length") 3 else Int.MAX_VALUE,
                        onValueChange = { value = it; values[tag] = it },
                    )
                }
            }
        }
        type("length", "abc", "d")
        type("number", "12", "a", "7")
        type("email", "ana.b_c@x-y.mx", "!")
        type("text", "Ana", " ", "é", "#")
        // The d would make four characters, so it is dropped.
        assertEquals("abc", values["length"]?.text)
        // A Number keyboard drops the letter and keeps the digits.
        assertEquals("127", values["number"]?.text)
        assertEquals("ana.b_c@x-y.mx", values["email"]?.text)
        // On a Text keyboard the space and the # are dropped while the accented letter is kept.
        assertEquals("Anaé", values["text"]?.text)
    }

    @Test
    fun editTextTopLabelIconsReachTheirCallbacks() {
        var help = 0
        var end = 0
        rule.setContent {
            EditTextTopLabel(
                value = TextFieldValue(""), onValueChange = {}, topLabelText = "Token",
                topEndIconClicked = { help++ }, endIconClicked = { end++ },
            )
        }
        rule.onNodeWithText("Token").assertIsDisplayed()
        // The help icon is found by its content description; the end icon is the only Button-role
        // node.
        rule.onNodeWithContentDescription("Ayuda").performClick()
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        assertEquals(1 to 1, help to end)
    }

    @Test
    fun editTextBottomLabelFiltersInline() {
        val values = mutableMapOf<String, String>()
        rule.setContent {
            Column {
                for (tag in listOf("length", "spaces", "ascii", "email")) {
                    var value by remember { mutableStateOf(TextFieldValue("")) }
                    // Here the filters are flags on the component, and the email field pairs
                    // avoidSpecialChars with an Email keyboard.
                    EditTextBottomLabel(
                        value, { value = it; values[tag] = it.text }, Modifier.testTag(tag),
                        maxLength = if (tag == "length") 3 else Int.MAX_VALUE,
                        preventSpaces = tag == "spaces",
                        avoidSpecialChars = tag == "ascii" || tag == "email",
                        keyboardOptions = KeyboardOptions(keyboardType = if (tag == "email") KeyboardType.Email else KeyboardType.Text),
                    )
                }
            }
        }
        type("length", "abc", "d")
        type("spaces", "ab", " ", "c")
        // Letters, a space and a digit pass; the accented letter and the & are dropped.
        type("ascii", "Jose 1", "é", "&")
        // Under the Email keyboard, @ and . still pass even though avoidSpecialChars is on.
        type("email", "a@b.mx")
        assertEquals(mapOf("length" to "abc", "spaces" to "abc", "ascii" to "Jose 1", "email" to "a@b.mx"), values)
    }

    @Test
    fun previewRendersAndAcceptsDigitsOnly() {
        rule.setContent { ShowEditsPreview() }
        rule.onNodeWithText("Ingresar token alfanumérico").assertIsDisplayed()
        // The preview holds one text field; the digits are accepted and the letter is rejected.
        rule.onNode(hasSetTextAction()).performTextInput("42")
        rule.onNode(hasSetTextAction()).performTextInput("x")
        rule.onNode(hasSetTextAction()).assert(hasText("42"))
    }
}
