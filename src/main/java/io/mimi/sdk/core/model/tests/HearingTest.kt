/*
 * Models a hearing test as client and host metadata plus a list of test runs, each holding untyped
 * result and noise maps, with optional embedded output under _embedded. Tests built locally go
 * through fromRuns, which leaves id and embedded null. timestamp derives a single time from the
 * runs' results.
 */
package io.mimi.sdk.core.model.tests

import com.squareup.moshi.Json
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import io.mimi.sdk.core.model.tests.response.MimiTestResultResponse

data class HearingTest(
    val id: String?,
    val metadata: Metadata,
    val runs: List<TestRun>,
    @Json(name = "_embedded")
    val embedded: Embedded? = null,
) {
    companion object {
        fun fromRuns(runs: Collection<TestRun>, metadata: Metadata): HearingTest =
            HearingTest(
                id = null,
                metadata = metadata,
                runs = runs.toList(),
                embedded = null,
            )
    }

    /**
     * Reads each run's results["timestamp"], keeping only Double values, truncates them to Long
     * and returns the largest, or null when no run has one; for example, 5.9 and 3.0 give 5.
     */
    fun timestamp(): Long? = this.runs
        .asSequence()
        .mapNotNull { it.results["timestamp"] as? Double }
        .map { it.toLong() }
        .sortedBy { it }
        .lastOrNull()

    /**
     * results and noiseReport stay untyped maps, so callers must cast entries, as timestamp does.
     */
    data class TestRun(
        val id: String? = null,
        val metadata: Metadata,
        val results: Map<String, Any>,
        @Json(name = "noise")
        val noiseReport: Map<String, Any>? = null,
    ) {
        data class Metadata(
            val headphone: HeadphoneInfo?,
            val sampleRate: Double?,
        ) {
            data class HeadphoneInfo(
                val id: String?,
                val connected: Boolean?,
                val connectionType: Headphone.ConnectionType?,
            )
        }
    }

    /**
     * Stays null for tests built by fromRuns.
     */
    data class Embedded(
        val resultsV2: MimiTestResultResponse? = null,
        val visualizationLevels: PersonalizationVisualization? = null,
    )

    data class Metadata(
        val sdkVersion: String?,
        val host: Host?,
        val client: Client?,
        val engineVersion: String?,
    ) {
        data class Host(
            val type: String?,
            val version: String?,
            val region: String?,
            val language: String?,
            val model: String?,
            val volumeStepCount: Int?,
        )

        data class Client(
            val id: String?,
            val version: String?,
            val name: String?,
        )
    }
}
