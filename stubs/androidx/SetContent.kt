// Stand-in for androidx.activity.compose.setContent: stores the content in the activity, wrapped so
// that LocalContext provides the activity.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    this.content = { CompositionLocalProvider(LocalContext provides this) { content() } }
}
