/*
 * Shared helpers for the Robolectric UI tests. startBackend launches a BackendStandIn and points
 * the cinema.api and cinema.video properties at it. mainActivityContent builds MainActivity and
 * returns the composable that setContent stored in it. The ComposeUiTest extensions show that
 * content, sign in, poll for nodes and read work cards through their "work-<id>" test tags. Every
 * wait goes through await, which polls every 20 ms for up to 15 seconds.
 */
package com.solretec.cinema.tv

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.viewinterop.AndroidViewKey
import com.solretec.cinema.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * JUnit makes a new test instance for each test method, so each test gets its own server on a free
 * port, and the properties are set to that server's address.
 */
fun startBackend() = BackendStandIn().also {
    System.setProperty("cinema.api", it.base)
    System.setProperty("cinema.video", it.base)
}

/**
 * Tests seed and read the "token" key in this preferences file.
 */
fun preferences() = RuntimeEnvironment.getApplication().getSharedPreferences("cinema_tv", Context.MODE_PRIVATE)

/**
 * content is the field that setContent fills, and the !! fails if nothing was stored during
 * setup().
 */
fun mainActivityContent(): @Composable () -> Unit =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().content!!

/** Compose desktop 1.7.3's waitUntil never throws on its timeout, so the tests wait here. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.await(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition()) {
        // The condition is checked before any wait, so a condition that already holds returns at
        // once. A timeout throws IllegalStateException naming what was awaited.
        check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
        waitForIdle()
        // waitForIdle lets composition settle, and the sleep gives background requests time
        // between polls.
        Thread.sleep(20)
    }
}

/**
 * useUnmergedTree also finds tags and texts of children whose semantics are merged into a parent,
 * such as a button's label.
 */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.waitFor(matcher: SemanticsMatcher) =
    await(matcher.description) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

/**
 * Substring matching lets a prefix such as "A diver follows" match a longer description.
 */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.waitForText(text: String) = waitFor(hasText(text, substring = true))

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.showApp() {
    val content = mainActivityContent()
    setContent { content() }
}

/** Shows the app, signs the stand-in's user in and waits for HOME's rows. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.signInToHome() {
    showApp()
    signIn()
    waitForText("تابع المشاهدة")
}

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.signIn(login: String = "viewer", password: String = "cinema123") {
    waitFor(hasTestTag("login"))
    onNodeWithTag("login").performTextInput(login)
    onNodeWithTag("password").performTextInput(password)
    onNodeWithText("دخول").performClick()
}

/**
 * Any node tagged with the "work-" prefix counts as a card, and "work-12" becomes 12. A work shown
 * in several rows appears once in the set, and a suffix that is not a number throws.
 */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.shownWorks(): Set<Int> =
    onAllNodes(SemanticsMatcher("work card") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("work-") == true })
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.TestTag].removePrefix("work-").toInt() }.toSet()

/**
 * Index 0 picks the first card when the same work appears in more than one row.
 */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.openWork(id: Int) = onAllNodesWithTag("work-$id")[0].performSemanticsAction(SemanticsActions.OnClick)

/** Waits for the view that AndroidView shows, of the given class. */
@OptIn(ExperimentalTestApi::class)
fun <T : View> ComposeUiTest.androidView(type: Class<T>): T {
    // Views are read from AndroidViewKey, which AndroidView stores in the semantics of the box it
    // draws.
    val views = { onAllNodes(SemanticsMatcher.keyIsDefined(AndroidViewKey)).fetchSemanticsNodes().map { it.config[AndroidViewKey] } }
    await(type.simpleName) { views().any(type::isInstance) }
    // The views are read again after the wait, and the first one of the requested class is
    // returned.
    return type.cast(views().first(type::isInstance))
}
