// Stand-in for androidx.compose.ui.platform.LocalContext of Compose's Android flavour.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("LocalContext not provided") }
