/*
 * Signs in and checks which work cards each home tab shows, using the card tags that shownWorks
 * reads, as well as the coming-soon texts on the home screen. Each tab is clicked, waitForIdle
 * lets the UI settle, and the shown set must then match exactly.
 */
package com.solretec.cinema.tv

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun eachTabShowsItsWorks() = runComposeUiTest {
        signInToHome()
        // Home is expected to show all five works, 11 to 15, across its rows.
        assertEquals(setOf(11, 12, 13, 14, 15), shownWorks())
        onNodeWithText("2%").assertExists()
        onNodeWithText("2 أعمال قادمة").assertExists()
        onNodeWithText("ملحمة تاريخية عن آخر الفرسان.").assertExists()
        onNodeWithText("موعد العرض: 2027-02-14").assertExists()
        // The age-rating line is expected to be absent on the home screen.
        onNodeWithText("التصنيف العمري: +15").assertDoesNotExist()
        onNodeWithText("الإعلان").assertExists()

        fun tab(title: String, works: Set<Int>) {
            onNodeWithText(title).performClick()
            waitForIdle()
            assertEquals(works, shownWorks())
        }
        tab("عربي", setOf(11, 13, 15))
        tab("أجنبي", setOf(12, 14))
        tab("مسرحيات", setOf(13))
        // The categories tab lists genres rather than cards, so no work tags are found. The genre
        // label carries the count that BackendStandIn computes from the works' genre ids, 2 here,
        // for works 12 and 14.
        tab("التصنيفات", emptySet())
        tab("أكشن (2)", setOf(12, 14))
        tab("بحث", emptySet())
        onNodeWithTag("search").performTextInput("ocean")
        waitForIdle()
        assertEquals(setOf(12), shownWorks())
        // Replacement rather than input, so the query becomes the new word alone instead of being
        // appended to "ocean".
        onNodeWithTag("search").performTextReplacement("زمرد")
        waitForText("لا توجد نتائج")
        assertEquals(emptySet<Int>(), shownWorks())
    }
}
