// Stand-in for androidx.compose.ui.viewinterop.AndroidView of Compose's Android flavour: makes the
// view once with the context, calls update on each composition and draws a plain black box in its
// place. The view is kept under AndroidViewKey in the box's semantics, where tests find it.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics

val AndroidViewKey = SemanticsPropertyKey<View>("AndroidView")

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val view = remember {
        if (Looper.myLooper() == null) Looper.prepare()
        factory(context)
    }
    SideEffect { update(view) }
    Box(modifier.background(Color.Black).semantics { this[AndroidViewKey] = view })
}
