/*
 * A base fragment that inflates a shared root layout and optionally adds a header bar to its
 * content container. It then inflates the subclass's own content binding into the same container,
 * all driven by hooks the subclass overrides. onCreateView runs the background, header and content
 * steps in that order, and onViewCreated then calls onInit and onInitObserver, so both run after
 * mBinding is assigned. In lazy mode, onResume calls onResumeLazy with the current status until
 * the status is marked LOAD_SUCCESS, and reloadStatus makes the next resume run it again. Confirm
 * dialogs are posted on the content root and forwarded to the host activity when it is one of two
 * base activity types.
 */
package com.taltato.base.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.dialog.confirm.ConfirmViewModel
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActionBarViewBinding
import com.taltato.ear.databinding.BaseActivityBinding

abstract class BaseFragment<Binding : ViewDataBinding> : Fragment() {
    /**
     * Starts at FIRST_LOAD (0), and the value passed to onResumeLazy lets the subclass tell a
     * first load from a reload.
     */
    var loadStatus = 0
    lateinit var mBinding: Binding
        protected set
    /**
     * Reading a lateinit property before assignment throws, so callers can check this first; it
     * becomes true once onInitContentBinding runs inside onCreateView.
     */
    val isMBindingInitialzed: Boolean get() = ::mBinding.isInitialized
    /**
     * Holds no configuration data: it is inverted on every change, so observers see a new value
     * each time.
     */
    val configurationChanged = ObservableField<Boolean>(false)

    override fun onResume() {
        super.onResume()
        if (isLazyMode()) {
            // Example: the first resume calls onResumeLazy(0) and stores 2, so later resumes skip
            // the call; after reloadStatus the next resume calls onResumeLazy(1) and stores 2
            // again.
            if (loadStatus != LOAD_SUCCESS) {
                onResumeLazy(loadStatus)
                loadStatus = LOAD_SUCCESS
            }
        }
    }

    fun reloadStatus() {
        loadStatus = RE_LOAD
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootBinding = DataBindingUtil.inflate<BaseActivityBinding>(
            inflater,
            R.layout.base_activity,
            container,
            false
        )
        setDefaultBackground(rootBinding)
        // The header is inflated before the content and attached to the same contentView, so it is
        // added as the earlier child.
        onInitActionBinding(rootBinding)
        onInitContentBinding(rootBinding)
        return rootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit(savedInstanceState)
        // mBinding was assigned in onCreateView, so it is initialized here unless an override of
        // onInitContentBinding skips the assignment.
        onInitObserver(mBinding)
    }

    open fun setDefaultBackground(rootBinding: BaseActivityBinding) {

    }

    open fun createActionViewConfig(contentConfig: ActionViewConfig) {

    }

    open fun rightLabelClickEvent() {

    }

    open fun backClickEvent() {
        onBackPressed()
    }

    open fun onBackPressed() {
    }

    open fun onInitActionBinding(rootBinding: BaseActivityBinding) {
        val contentConfig = ActionViewConfig()
        createActionViewConfig(contentConfig)
        // A layoutId of 0 inflates no header, so the click hooks below are never wired.
        if (contentConfig.layoutId != 0) {
            val headBarBinding = DataBindingUtil.inflate<BaseActionBarViewBinding>(
                layoutInflater,
                contentConfig.layoutId,
                rootBinding.contentView,
                true
            )
            headBarBinding.headerBar.setTitle(contentConfig.title)
            headBarBinding.headerBar.setTitle2(contentConfig.subTitle)
            headBarBinding.headerBar.setRightLabel(contentConfig.rightLabel)
            headBarBinding.headerBar.setBackIcon(contentConfig.backIcon)
            headBarBinding.headerBar.setRightIcon(contentConfig.rightIcon)
            headBarBinding.headerBar.rightLabel.setOnClickListener {
                rightLabelClickEvent()
            }
            headBarBinding.headerBar.back.setOnClickListener {
                backClickEvent()
            }
            // Each pair is a binding variable id and its value, applied after the standard header
            // setters.
            for (variable in contentConfig.variables) {
                headBarBinding.setVariable(variable.first, variable.second)
            }
        }
    }

    open fun onInit(savedInstanceState: Bundle?) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The !! cannot fail here, because the field starts as false and is only set on this line,
        // always to a non-null value.
        configurationChanged.set(!configurationChanged.get()!!)
        configurationChange()
    }

    open fun configurationChange() {

    }

    open fun getShareView(): View? {
        return null;
    }

    open fun getStartImageView(): ImageView? {
        return null;
    }

    open fun onInitObserver(binding: Binding) {

    }

    open fun showConfirmMsgDialog(
        viewModel: ConfirmMsgViewModel,
        positiveAction: (() -> Unit),
        negativeAction: (() -> Unit)? = null,
        dismissAction: (() -> Unit)?
        = null
    ) {
        // Posting defers the dialog to the root view's message queue, and accessing mBinding.root
        // throws if the content binding was never assigned.
        this.let { over ->
            mBinding.root.post {
                // The finishing check runs when the posted block executes. A null activity passes
                // it but then matches neither branch below, so no dialog is shown.
                if (null != over.activity && over.activity!!.isFinishing) {
                    return@post
                }
                when (over.activity) {
                    is BaseActivity<*> -> {
                        (over.activity as BaseActivity<*>).showConfirmMsgDialog(
                            viewModel,
                            positiveAction,
                            negativeAction,
                            dismissAction
                        )
                    }

                    is BaseOSActivity<*> -> {
                        (over.activity as BaseOSActivity<*>).showConfirmMsgDialog(
                            viewModel,
                            positiveAction,
                            negativeAction,
                            dismissAction
                        )
                    }
                }
            }
        }
    }

    /**
     * Works like showConfirmMsgDialog but forwards no negative action; dismiss receives an Int
     * from the activity's dialog.
     */
    open fun showConfirmMsgNoCancelDialog(
        viewModel: ConfirmMsgViewModel,
        positiveAction: Function0<Unit>,
        dismiss: Function1<Int, Unit>? = null
    ) {
        this.let { over ->
            mBinding.root.post {
                if (null != over.activity && over.activity!!.isFinishing) {
                    return@post
                }
                when (over.activity) {
                    is BaseActivity<*> -> {
                        (over.activity as BaseActivity<*>).showConfirmMsgNoCancelDialog(
                            viewModel,
                            positiveAction,
                            dismiss
                        )
                    }

                    is BaseOSActivity<*> -> {
                        (over.activity as BaseOSActivity<*>).showConfirmMsgNoCancelDialog(
                            viewModel,
                            positiveAction,
                            dismiss
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same post-and-forward path, with both actions required.
     */
    open fun showConfirmDialog(
        viewModel: ConfirmViewModel,
        positiveAction: Function0<Unit>,
        negativeAction: Function0<Unit>
    ) {
        this.let { over ->
            mBinding.root.post {
                if (null != over.activity && over.activity!!.isFinishing) {
                    return@post
                }
                when (over.activity) {
                    is BaseActivity<*> -> {
                        (over.activity as BaseActivity<*>).showConfirmDialog(
                            viewModel,
                            positiveAction,
                            negativeAction
                        )
                    }

                    is BaseOSActivity<*> -> {
                        (over.activity as BaseOSActivity<*>).showConfirmDialog(
                            viewModel,
                            positiveAction,
                            negativeAction
                        )
                    }
                }
            }
        }
    }

    open fun onResumeLazy(loadStatus: Int) {

    }


    open fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        val contentConfig = BaseConfig()
        createContentConfig(contentConfig)
        // The layout comes from createContentConfig and must generate the Binding type this
        // subclass declares, because the result is treated as Binding.
        mBinding = DataBindingUtil.inflate<Binding>(
            layoutInflater,
            contentConfig.layoutId,
            rootBinding.contentView,
            true
        )
        for (variable in contentConfig.variables) {
            mBinding.setVariable(variable.first, variable.second)
        }
    }

    abstract fun createContentConfig(contentConfig: BaseConfig)

    /**
     * Returning true makes onResume call onResumeLazy as described above.
     */
    open fun isLazyMode(): Boolean {
        return false
    }

    open fun isSystemPage(): Boolean {
        return false
    }

    /**
     * These are the values stored in loadStatus and passed to onResumeLazy.
     */
    companion object {
        const val FIRST_LOAD = 0
        const val RE_LOAD = 1
        const val LOAD_SUCCESS = 2
        const val LOAD_UPDATE = 3
    }
}
