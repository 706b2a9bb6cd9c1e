/*
 * Base bottom sheet that runs a step flow in its frame container. Subclasses supply the flow, a
 * coordinator drives it and handles back presses, and the sheet dismisses itself when the root
 * flow reaches its start or end.
 */
package io.mimi.sdk.authflow.fragment

import android.os.Bundle
import android.view.View

import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.flow.Flow
import io.mimi.sdk.ux.flow.FlowCoordinatorFactory
import io.mimi.sdk.ux.flow.FlowListener
import io.mimi.sdk.ux.widget.BaseBottomSheetDialogFragment

abstract class FlowedBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    protected abstract fun getFlow(): Flow

    private val flowListener = object : FlowListener {
        override fun onReachedStartOfRootFlow() {
            dismissAllowingStateLoss()
        }

        override fun onReachedEndOfRootFlow() {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing savedInstanceState lets the coordinator restore the state that
        // onSaveInstanceState below writes.
        val flowCoordinator = FlowCoordinatorFactory.instance(this, R.id.frameContainer, savedInstanceState)
        backPressHandler = { flowCoordinator.goBack() }
        flowCoordinator.startFlowIfNew(getFlow(), flowListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        FlowCoordinatorFactory.saveInstance(this, outState)
    }

}
