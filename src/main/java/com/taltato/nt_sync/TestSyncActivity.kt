/*
 * Manual test screen for the sync plugin. On create it takes the NtSyncPlugin registered on the
 * engine cached as "main"; without that engine, syncPlugin stays null. The add button reads the
 * model stored under "syncData:test_unique_key", parses its JSON data as Count, increments it,
 * writes the model back through setNativeSyncModel and shows the new number. onResume reads the
 * same key, shows its count and pushes the model back unchanged. A third button opens
 * NewEngineActivity, whose second engine shares the same plugin instance.
 */
package com.taltato.nt_sync

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import com.taltato.link.bluetooth.sdk.util.Logger
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import unnamed.NtSyncModel

class TestSyncActivity : Activity() {
    private var syncModel: NtSyncModel? = null

    private var syncPlugin: NtSyncPlugin? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val flutterEngineGroup =
            FlutterEngineGroup(application.applicationContext)

        val mainFlutterEngine: FlutterEngine? =
            FlutterEngineCache.getInstance().get("main")

        val mainSyncPlugin = mainFlutterEngine?.plugins?.get(NtSyncPlugin::class.java)

        // A null result fails this check, so syncPlugin keeps its null value.
        if (mainSyncPlugin is NtSyncPlugin) {
            syncPlugin = mainSyncPlugin
        }

        setContentView(R.layout.test_sync_activity)

        requireViewById<Button>(R.id.add_button).setOnClickListener {
            syncModel = syncPlugin?.getSyncData("syncData:test_unique_key", true)

            val str = syncModel?.data

            // Gson returns null for null or empty input, so a missing value falls back to a new
            // Count. For example, stored data with count 2 becomes 3.
            val count = Gson().fromJson(str, Count::class.java) ?: Count()
            count.count += 1
            // copy replaces only data and keeps uniqueKey and the other fields.
            syncModel = syncModel?.copy(data = Gson().toJson(count))

            syncModel?.uniqueKey

            syncPlugin?.setNativeSyncModel(syncModel!!)

            requireViewById<TextView>(R.id.data_text).text = "${count.count}"
        }

        requireViewById<Button>(R.id.finish_button).setOnClickListener {
            finish()
        }

        requireViewById<Button>(R.id.start_new_engine_button).setOnClickListener {
            val intent = Intent(this@TestSyncActivity, NewEngineActivity::class.java)
            // The flag makes the activity start in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        syncModel = syncPlugin?.getSyncData("syncData:test_unique_key", true)

        syncModel?.let {
            val str = syncModel?.data

            val count = Gson().fromJson(str, Count::class.java) ?: Count()
            Logger.i("onResume count = ${count.count}")

            requireViewById<TextView>(R.id.data_text).text = "${count.count}"

            // Writes back the model that was just read, with its data unchanged.
            syncPlugin?.setNativeSyncModel(syncModel!!)
        }
    }
}
