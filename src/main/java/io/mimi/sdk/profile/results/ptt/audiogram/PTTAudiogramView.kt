/*
 * Configures a BaseAudiogramView for pure tone threshold results. It fixes the dB ticks, three
 * labelled frequency ticks and localized axis titles, and supplies one PttPlotter per ear. Setting
 * leftEarData or rightEarData stores the list and then calls the base class's matching update
 * method.
 */
package io.mimi.sdk.profile.results.ptt.audiogram

import android.content.Context
import android.util.AttributeSet
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.results.ptt.audiogram.plotter.EarPlotStyle
import io.mimi.sdk.profile.results.ptt.audiogram.plotter.PttPlotter

/**
 * A custom Android view that renders a PTT (Pure Tone Threshold) audiogram chart.
 *
 * This class uses [PttPlotter] to draw the threshold data of each ear along with
 * labeled axes and grid lines.
 */
internal class PTTAudiogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseAudiogramView(context, attrs, defStyleAttr, defStyleRes) {

    // The outermost ticks do not display their position
    override val yTicks: List<Tick> = listOf(
        Tick(Defaults.DB_80, highlightLine = false, displayPosition = false),
        Tick(Defaults.DB_60),
        Tick(Defaults.DB_40),
        Tick(Defaults.DB_20),
        Tick(Defaults.DB_0),
        Tick(Defaults.DB_M20, displayPosition = false),
    )

    /**
     * When these ticks are passed to PlotBoundsTransformer.of, the first and last set a log-2 x
     * range. For example, 1500 Hz then lands at log2(6)/log2(32), about 0.52 of the plot width.
     */
    override val xTicks: List<Tick> = listOf(
        Tick(Defaults.FREQUENCY_LOW, context.getString(R.string.mimi_flow_results_ptt_chart_Xaxis_label_1)),
        Tick(Defaults.FREQUENCY_MID, context.getString(R.string.mimi_flow_results_ptt_chart_Xaxis_label_2)),
        Tick(Defaults.FREQUENCY_HIGH, context.getString(R.string.mimi_flow_results_ptt_chart_Xaxis_label_3)),
    )

    /**
     * This chart draws no field labels.
     */
    override val fieldLabels: List<FieldLabel> = emptyList()

    /**
     * Axis titles are read from string resources once, at construction.
     */
    override val xAxisLabel: String = context.getString(R.string.mimi_flow_results_ptt_chart_Xaxis_key)

    override val yAxisLabel: String = context.getString(R.string.mimi_flow_results_ptt_chart_Yaxis_key)

    internal var leftEarData: List<MimiTestResults.PTTDataPoint> = emptyList()
        set(value) {
            // The field is assigned before the update call, so createLeftEarPlottable already sees
            // the new list when it reads leftEarData.
            field = value
            updateLeftEarPlot()
        }

    internal var rightEarData: List<MimiTestResults.PTTDataPoint> = emptyList()
        set(value) {
            field = value
            updateRightEarPlot()
        }

    /**
     * Each call builds a new PttPlotter holding the current leftEarData list and leftEarStyle.
     * Replacing leftEarData later does not change a plotter that was already built.
     */
    override fun createLeftEarPlottable(
        transformer: PlotBoundsTransformer
    ): Plottable = PttPlotter(
        transformer,
        dataPoints = leftEarData,
        label = context.getString(R.string.mimi_ear_label_left),
        style = leftEarStyle
    )

    /**
     * Mirrors the left ear factory, using rightEarData, rightEarStyle and the right ear label.
     */
    override fun createRightEarPlottable(
        transformer: PlotBoundsTransformer
    ): Plottable = PttPlotter(
        transformer,
        dataPoints = rightEarData,
        label = context.getString(R.string.mimi_ear_label_right),
        style = rightEarStyle
    )
}
