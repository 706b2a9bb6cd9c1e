/*
 * Flutter activity that attaches to the shared engine cached as "main" instead of creating its
 * own. On creation and on each new intent, it passes the launch intent's extras to updateConfig.
 */
package com.taltato.plugins

import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {

    override fun getCachedEngineId(): String? {
        return FlutterEngineHolder.engineName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent?.extras
        updateConfig(extra)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        updateConfig(intent.extras)
    }

    fun updateConfig(extra: Bundle?) {
    }
}
