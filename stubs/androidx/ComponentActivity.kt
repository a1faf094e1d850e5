// Stand-in for androidx.activity.ComponentActivity, which no served package holds: an
// android.app.Activity that keeps the content given to it by setContent.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable

open class ComponentActivity : Activity() {
    var content: (@Composable () -> Unit)? = null
}
