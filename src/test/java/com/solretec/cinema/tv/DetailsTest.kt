/*
 * Two UI flows against BackendStandIn. The first opens work 14, which shows a confirmation gate
 * that must be confirmed before its details, genres and trailer WebView appear, then removes work
 * 11 from continue-watching. The second opens the account page and signs out. Both flows also
 * check the server side: the deleted progress must be gone, and the old token must be refused.
 */
package com.solretec.cinema.tv

import android.webkit.WebView
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun adultGateDetailsTrailerAndRemovingFromContinueWatching() = runComposeUiTest {
        signInToHome()

        openWork(14)
        // Cancelling must leave neither the gate text nor the play button, so the details were
        // never opened.
        onNodeWithText("إلغاء").performClick()
        onNodeWithText("محتوى للبالغين").assertDoesNotExist()
        onNodeWithText("تشغيل").assertDoesNotExist()
        openWork(14)
        onNodeWithText("تأكيد").performClick()
        waitForText("A detective reopens a closed case.")
        onNodeWithText("دراما، أكشن").assertExists()
        // This button is expected to be absent for work 14 but present for work 11 below.
        onNodeWithText("إزالة من المتابعة").assertDoesNotExist()
        onNodeWithText("الإعلان").performClick()
        // lastLoadedUrl is Robolectric's record of the last URL loaded into the WebView that
        // AndroidView holds.
        assertEquals("${backend.base}/trailers/14", shadowOf(androidView(WebView::class.java)).lastLoadedUrl)
        // Escape is expected to close only the trailer, back to the details; Back then returns to
        // home.
        onRoot().performKeyInput { pressKey(Key.Escape) }
        waitForText("A detective reopens a closed case.")
        onRoot().performKeyInput { pressKey(Key.Back) }
        waitForText("تابع المشاهدة")

        openWork(11)
        waitForText("قافلة تعبر الصحراء")
        onNodeWithText("إزالة من المتابعة").performClick()
        // await is used because the condition is an absence, which waitFor cannot express.
        await("the row to go") { onAllNodes(hasText("إزالة من المتابعة")).fetchSemanticsNodes().isEmpty() }
        // progressOf reads the server's own per-user map, so this proves the DELETE reached it.
        assertNull(backend.progressOf("viewer", 11))
    }

    @Test
    fun accountShowsTheUserAndSignOutReturnsToTheGate() = runComposeUiTest {
        signInToHome()
        // The token saved at sign-in is kept so it can be tried again after sign-out.
        val token = preferences().getString("token", null)!!
        onNodeWithText("حسابي").performClick()
        waitForText("viewer@cinema.test")
        onNodeWithText("مشاهد تجريبي").assertExists()
        onNodeWithText("تسجيل الخروج").performClick()
        waitFor(hasTestTag("login"))
        assertNull(preferences().getString("token", null))
        // A 401 from /me with the old token shows that sign-out revoked it on the server, not only
        // in preferences.
        assertEquals(401, (runCatching { runBlocking { Api.me(token) } }.exceptionOrNull() as ApiException).statusCode)
    }
}
