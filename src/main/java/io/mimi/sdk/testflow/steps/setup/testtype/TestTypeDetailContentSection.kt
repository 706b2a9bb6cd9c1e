/*
 * Fills the test-type detail screen from a per-type table of string resources and view IDs, and
 * wires its action button. init binds rootViewForViewBindings, so it must run after the section's
 * views exist. It sets the texts, then hides every custom view listed for the other test types, so
 * only the chosen type's illustrations stay visible. Tapping the button runs the caller's action
 * before recording the selection.
 */
package io.mimi.sdk.testflow.steps.setup.testtype

import android.view.View
import androidx.core.view.isGone
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.databinding.MimiContentTestTypeDetailBinding
import io.mimi.sdk.testflow.steps.analytics.TrackTestSelectionUseCase
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.UiUtils.onTap

internal class TestTypeDetailContentSection(view: View) : ContentSection(view) {

    override val layoutResId = R.layout.mimi_content_test_type_detail

    private lateinit var binding: MimiContentTestTypeDetailBinding

    private val trackTestSelectionUseCase = TrackTestSelectionUseCase()


    /**
     * The layout holds both types' custom views. With type PTT, the seven MT view IDs are hidden
     * and the five PTT ones stay visible.
     */
    fun init(type: TestType, action: () -> Unit) {
        val specs = type.specs()

        binding = MimiContentTestTypeDetailBinding.bind(rootViewForViewBindings)

        with(binding) {
            titleTv.setText(specs.title)
            subtitleTv.setText(specs.subtitle)
            explainerTv.setText(specs.exlainer)

            actionBtn.onTap {
                action()
                trackTestSelectionUseCase(type)
            }
        }

        // Hide the custom views belonging to the other test types
        TestType.values()
            .filter { it != type }
            .flatMap { it.specs().customViews.toList() }
            .forEach { view.findViewById<View>(it)!!.isGone = true }
    }
}

/**
 * Maps each test type to its detail texts and to the IDs of views that belong only to it. The when
 * is an expression, so a new TestType fails to compile until it is added here.
 */
private fun TestType.specs(): Specs = when (this) {
    TestType.MT -> Specs(
        R.string.mimi_flow_test_selection_item_mt_title,
        R.string.mimi_flow_test_selection_item_mt_subtitle,
        R.string.mimi_flow_test_selection_item_mt_explainer,
        intArrayOf(
            R.id.mtGirlIv, R.id.mtAnnotationAboveTv, R.id.mtAnnotationBelowTv, R.id.mtTopIv,
            R.id.mtBottomIv, R.id.mtSmallGuyIv, R.id.mtSmallGirlIv
        )
    )
    TestType.PTT -> Specs(
        R.string.mimi_flow_test_selection_item_ptt_title,
        R.string.mimi_flow_test_selection_item_ptt_subtitle,
        R.string.mimi_flow_test_selection_item_ptt_explainer,
        intArrayOf(
            R.id.pttGirlIv, R.id.pttAnnotationAboveTv, R.id.pttAnnotationBelowTv, R.id.pttTopIv,
            R.id.pttBottomIv
        )
    )
}
