/*
 * Starts the app by setting this activity's Compose content to CinemaTvApp.
 */
package com.solretec.cinema.tv

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate must run before setContent.
        super.onCreate(savedInstanceState)
        setContent { CinemaTvApp() }
    }
}
