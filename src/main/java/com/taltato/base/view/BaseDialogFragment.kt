/*
 * Lets each subclass describe its content layout, and optionally an action bar, through config
 * callbacks. onCreateView inflates these into a shared base_activity root, and onViewCreated then
 * runs onInit and onInitObserver. Showing and hiding run through a BaseDialogViewModel scoped to
 * the host: showDialog observes loadingLiveData and posts true to show the dialog. dismissDialog
 * or a user cancel sets false, which unsubscribes the observer and dismisses.
 */
package com.taltato.base.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActionBarViewBinding
import com.taltato.ear.databinding.BaseActivityBinding

/**
 * 统一弹窗处理
 *
 */

abstract class BaseDialogFragment<Binding : ViewDataBinding> : DialogFragment() {

    /**
     * Assigned only in onInitContentBinding, so it is uninitialized before onCreateView;
     * isMBindingInitialzed lets callers check first.
     */
    protected lateinit var mBinding: Binding
    /**
     * Read only in onCreateDialog, so a subclass must set it before the dialog is created.
     */
    protected var cancelAble = true
    private var clickTime = 0L
    fun isMBindingInitialzed() = ::mBinding.isInitialized

    // Treats a second click within 100 ms as a repeated click
    fun unSafeClick(): Boolean {
        // Example: with clickTime 1000 and now 1050, 1000 > 950 holds, so this returns true
        // without updating clickTime; a clickTime later than now fails the second check and counts
        // as a fresh click.
        if (clickTime > System.currentTimeMillis() - 100L && clickTime <= System.currentTimeMillis()) return true
        clickTime = System.currentTimeMillis()
        return false
    }

    fun onBackPressed() {
    }

    val isShowing: Boolean
        get() {
        return dialog?.isShowing ?: false
    }

    open fun onInit(savedInstanceState: Bundle?) {

    }

    open fun onInitObserver(binding: Binding) {

    }

    /**
     * Applies cancelAble to the Dialog for outside touches and to the fragment's own cancelable
     * flag.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(cancelAble)
        dialog.setCanceledOnTouchOutside(cancelAble)
        setCancelable(cancelAble)
        return dialog
    }


    open fun setDefaultBackground(rootBinding: BaseActivityBinding) {
        rootBinding.rootView.setBackgroundResource(R.color.nt_06080A_D7D8D8)
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both the action bar and the content are later attached into this root's contentView,
        // action bar first.
        val rootBinding = DataBindingUtil.inflate<BaseActivityBinding>(
            inflater,
            R.layout.base_activity,
            container,
            false
        )

        rootBinding.apply {

            setDefaultBackground(this)

            this@BaseDialogFragment.onInitActionBinding(this)


            onInitContentBinding(this)
        }

        return rootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit(savedInstanceState)
        onInitObserver(mBinding)
    }

    open fun createActionViewConfig(contentConfig: ActionViewConfig) {

    }

    open fun onInitActionBinding(rootBinding: BaseActivityBinding) {

        val contentConfig: ActionViewConfig = ActionViewConfig().apply {
            createActionViewConfig(this)
        }
        // A layoutId of 0 skips the action bar entirely.
        if (contentConfig.layoutId == 0) return

        val actionViewBinding = DataBindingUtil.inflate<BaseActionBarViewBinding>(
            layoutInflater,
            contentConfig.layoutId,
            rootBinding.contentView as ViewGroup?,
            true
        ).apply {
            headerBar.setTitle(contentConfig.title)
            headerBar.setBackIcon(contentConfig.backIcon)
            headerBar.setRightIcon(contentConfig.rightIcon)
            headerBar.back.setOnClickListener { onBackPressed() }
            // Each pair is a data binding variable id and its value.
            contentConfig.variables.forEach {
                setVariable(it.first, it.second)
            }
        }


    }

    abstract fun createContentConfig(contentConfig: BaseConfig)


    open fun onInitContentBinding(rootBinding: BaseActivityBinding) {

        val contentConfig = BaseConfig().apply {
            createContentConfig(this)
        }

        // createContentConfig must give a data binding layout whose generated type is Binding.
        mBinding = DataBindingUtil.inflate<Binding>(
            layoutInflater,
            contentConfig.layoutId,
            rootBinding.contentView as ViewGroup?,
            true
        )

        contentConfig.variables.forEach {
            mBinding.setVariable(it.first, it.second)
        }
    }

    protected var baseViewModel: BaseDialogViewModel? = null
    open fun showDialog(
        activity: FragmentActivity,
        tag: String?
    ) {
        baseViewModel =
            ViewModelProvider(activity)[BaseDialogViewModel::class.java]
        // Clears the old value so the new observer does not at once replay a stale true or false
        // left in this shared ViewModel.
        baseViewModel?.loadingLiveData?.value = null
        // Shows on true; on false it removes itself and dismisses; null is ignored.
        baseViewModel?.loadingLiveData?.observe(activity) {
            if (it == true) {
                show(activity.supportFragmentManager, tag)
            } else if (it == false) {
                baseViewModel?.loadingLiveData?.removeObservers(activity)
                dismiss()
            }
        }
        // Posted rather than set, so show runs on a later main-thread pass.
        baseViewModel?.loadingLiveData?.postValue(true)
    }

    /**
     * Same flow, but the ViewModel and observer are scoped to the fragment, and the dialog goes
     * into its childFragmentManager.
     */
    open fun showDialog(
        activity: Fragment,
        tag: String?
    ) {
        baseViewModel =
            ViewModelProvider(activity)[BaseDialogViewModel::class.java]
        baseViewModel?.loadingLiveData?.value = null
        baseViewModel?.loadingLiveData?.observe(activity) {
            if (it == true) {
                show(activity.childFragmentManager, tag)
            } else if (it == false) {
                baseViewModel?.loadingLiveData?.removeObservers(activity)
                dismiss()
            }
        }
        baseViewModel?.loadingLiveData?.postValue(true)
    }

    private var dismissAction: (() -> Unit)? = null
    fun setDismissListener(action: () -> Unit) {
        dismissAction = action
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the listener from setDismissListener after the base class handles the dismissal.
        dismissAction?.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A user cancel goes through the observer at once, so it unsubscribes like dismissDialog.
        baseViewModel?.loadingLiveData?.value = false
    }

    open fun dismissDialog() {
        // Closes asynchronously through the observer from showDialog; if showDialog never ran,
        // baseViewModel is null and nothing happens.
        baseViewModel?.loadingLiveData?.postValue(false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!unSafeClick()) {
            try {
                // Removes any existing instance before show adds it again; exceptions from either
                // step are swallowed.
                manager.beginTransaction().remove(this).commit();
                super.show(manager, tag)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * As with dismiss and showNow, exceptions are swallowed here.
     */
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            super.showNow(manager, tag)
        } catch (e: Exception) {
        }
    }


}
