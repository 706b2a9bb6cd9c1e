/*
 * Hosts a Step in a Fragment and forwards lifecycle, permission and menu calls to it. The step
 * must be set before the view exists. onViewCreated then builds the optional header, content and
 * footer sections through makeSection and calls step.onCreate and onFragmentCreated. Menu
 * selections go to the coordinator's current step, which need not be this fragment's step.
 */
package io.mimi.sdk.ux.flow.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.databinding.MimiFragmentStepBinding
import io.mimi.sdk.ux.flow.FlowCoordinatorFactory
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.ToolbarData

/**
 * Wraps a [Step] in a [Fragment]. The Step lifecycle will map to this Fragment's.
 */
internal class StepFragment : Fragment(R.layout.mimi_fragment_step) {

    private val binding: MimiFragmentStepBinding by viewBinding(MimiFragmentStepBinding::bind)
    /**
     * Must be assigned before onViewCreated, which throws otherwise.
     */
    internal lateinit var step: Step

    /**
     * Read once from the arguments set by instance; requireArguments throws if the fragment was
     * created any other way.
     */
    private val stepOfActivity: Boolean by lazy {
        requireArguments().getBoolean(STEP_OF_ACTIVITY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!::step.isInitialized) {
            throw IllegalStateException("StepFragment has no associated step.")
        }

        // A menuResource of zero means the step has no menu.
        setHasOptionsMenu(step.menuResource != 0)

        // A null section class leaves that container's stub uninflated and passes null to the
        // step.
        val header = step.headerSectionCls?.let { makeSection(it, binding.headerContainer) }
        val content = step.contentSectionCls?.let { makeSection(it, binding.contentContainer) }
        val footer = step.footerSectionCls?.let { makeSection(it, binding.footerContainer) }

        step.onCreate(requireActivity(), header, content, footer)
        step.onFragmentCreated(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        step.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Only a fragment created with stepOfActivity true changes the action bar.
        if (stepOfActivity) updateToolbar()
        step.onResume()
    }

    private fun updateToolbar() {
        (requireActivity() as? AppCompatActivity)?.run {
            supportActionBar?.run {
                step.toolbarData.let {
                    // A null toolbarData falls back to an empty title with the up button hidden;
                    // isTitleVisible is not applied here.
                    val (title, isUpButtonVisible) = it ?: ToolbarData()

                    setDisplayHomeAsUpEnabled(isUpButtonVisible)
                    setTitle(title)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        step.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        step.menuResource.takeIf { it != 0 }?.let { inflater.inflate(it, menu) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Throws when no coordinator is found for the activity or it has no current step.
        return FlowCoordinatorFactory[requireActivity()]
            ?.currentStep()
            ?.onOptionsItemSelected(item)
            ?: throw IllegalStateException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The step is destroyed together with the view, not with the fragment.
        step.onDestroy()
    }

    companion object {

        private const val STEP_OF_ACTIVITY = "STEP_OF_ACTIVITY"

        /**
         * Stores the flag in the arguments bundle so it is kept when the fragment is recreated.
         */
        internal fun instance(stepOfActivity: Boolean) =
            StepFragment().also {
                it.arguments = bundleOf(
                    STEP_OF_ACTIVITY to stepOfActivity
                )
            }
    }
}
