package io.mimi.sdk.ux.flow

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import io.mimi.sdk.ux.flow.view.Section
import io.mimi.sdk.ux.util.WeakRef
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

/**
 * This class represents one step in a flow, which can be as simple or complicated as required.
 */
abstract class Step(
    /**
     * if this has an associated toolbar.
     */
    val toolbarData: ToolbarData? = null
) : CoroutineScope {
    /** Coroutine scope that we will use for suspending functions */
    private val job = Job()

    /**
     * By overriding this, we can organize the flow step's work on multiple threads,
     * join them, cancel. However, we usually would only need to specify dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Held weakly so a step outliving its Activity does not keep it in memory.
     */
    private var activity: Activity? by WeakRef()

    /**
     * Pass through data associated with this step,
     */
    var bundle = Bundle()

    /**
     * Only valid after onCreate has set the activity and while it is still alive; otherwise this
     * throws.
     */
    protected val context: Activity
        get() = this.activity ?: throw IllegalStateException()

    /**
     * The associated flow coordinator.
     */
    protected lateinit var flowCoordinator: FlowCoordinator

    /**
     * The [Section] that will handle the view for "header".
     */
    open val headerSectionCls: KClass<out Section>? = null

    /**
     * The [Section] that will handle the view for "content".
     */
    open val contentSectionCls: KClass<out Section>? = null

    /**
     * The [Section] that will handle the view for "footer".
     */
    open val footerSectionCls: KClass<out Section>? = null

    /**
     * A non-null value replaces the default back handling for this step.
     */
    open val backButtonOverride: (() -> Unit)? = null

    override fun toString(): String {
        return toolbarData?.toString() ?: super.toString()
    }

    /**
     * Zero means the step contributes no options menu.
     */
    open val menuResource: Int
        get() = 0

    open fun canGoBack(): Boolean {
        return true
    }

    /**
     * Subclasses must call this first, since context and flowCoordinator are unusable until it
     * runs.
     */
    open fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        this.activity = activity
        /**
         * Because the FlowCoordinator set on the Activity will be devoted to work in this step,
         * we can safely obtain it here.
         */
        this.flowCoordinator = FlowCoordinatorFactory.get(activity) ?: throw IllegalStateException()
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    /**
     * Children are cancelled rather than the job itself, so the scope can still launch work if the
     * step is shown again.
     */
    open fun onDestroy() {
        job.cancelChildren()
    }

    open fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    open fun onFragmentCreated(fragment: Fragment) {
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {}

    /**
     * There are some onEnter only executables. Use this wrapper to take a peek
     * ensure that it is only triggered onEnter.
     */
    protected fun triggerOnceForStep(toBeTriggered: () -> Unit) {
        // Skipped when returning to this step by going back, so enter-only work does not repeat.
        if (flowCoordinator.goingForward()) {
            toBeTriggered()
        }
    }

    protected fun triggerIfAtRoot(toBeTriggered: () -> Unit) {
        if (flowCoordinator.isAtRoot()) {
            toBeTriggered()
        }
    }
}
