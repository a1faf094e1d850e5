/*
 * Tests of the sign-in gate. A wrong password must show BackendStandIn's 401 message and store no
 * token, and the right password then reaches home and stores one. A stored token that cannot be
 * checked must offer a retry; once the server is reachable, the token is refused and the app
 * returns to the gate.
 */
package com.solretec.cinema.tv

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun wrongPasswordShowsServerMessageAndRightOneReachesHome() = runComposeUiTest {
        showApp()
        signIn(password = "wrong")
        waitForText("اسم المستخدم أو كلمة المرور غير صحيحة")
        assertNull(preferences().getString("token", null))

        // The field is cleared first because performTextInput adds to the text already there.
        onNodeWithTag("password").performTextClearance()
        onNodeWithTag("password").performTextInput("cinema123")
        onNodeWithText("دخول").performClick()
        waitForText("حسابي")
        await("the catalog") { shownWorks().isNotEmpty() }
        assertNotNull(preferences().getString("token", null))
    }

    @Test
    fun storedTokenIsCheckedRetriedAndRefusedBackToTheGate() = runComposeUiTest {
        // commit writes synchronously, so the token is stored before the app starts and reads it.
        preferences().edit().putString("token", "stale").commit()
        // Port 1 on localhost normally refuses connections, so checking the token fails with a
        // network error instead of a 401.
        System.setProperty("cinema.api", "http://127.0.0.1:1")
        showApp()
        waitForText("إعادة المحاولة")

        // "stale" was never issued by BackendStandIn, so once requests reach it again the token
        // gets a 401.
        System.setProperty("cinema.api", backend.base)
        onNodeWithText("إعادة المحاولة").performClick()
        waitFor(hasTestTag("gate-notice"))
        onNodeWithText(SESSION_EXPIRED_NOTICE).assertExists()
        assertNull(preferences().getString("token", null))
        // No work cards may show on the gate.
        assertEquals(0, shownWorks().size)
    }
}
