package io.mimi.sdk.testflow.steps.setup.testtype

import android.view.View
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.databinding.MimiContentTestTypeListBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.widget.adapter.SnappingCardLayoutManager

internal class TestTypeListContentSection(view: View) : ContentSection(view) {
    override val layoutResId = R.layout.mimi_content_test_type_list


    fun initViews(testTypeList: List<TestType>, onItemClick: (selected: TestType) -> Unit) {
        val binding = MimiContentTestTypeListBinding.bind(rootViewForViewBindings)

        with(binding) {
            // If the list of available tests wasn't specified, show all test types and disable the click of the
            // items
            val types = testTypeList.ifEmpty { TestType.values().toList() }
            // An empty input list means all types are shown but none can be picked.
            val onSelected = if (testTypeList.isEmpty()) null else onItemClick

            // Initialize the list
            testTypeRv.adapter = TestTypeListAdapter(types, onSelected)
            // Attached after the adapter so the snapping applies to the bound list.
            SnappingCardLayoutManager.attachSnap(testTypeRv)
        }
    }
}
