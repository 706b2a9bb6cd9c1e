/*
 * Base fragment for user-center screens. onCreateView inflates the subclass layout with data
 * binding and gets the subclass view model. It then routes success and failure on both
 * request-state LiveData to abstract handlers. Clicks pass on only when the network is available.
 * Snack bars and the network error view are handled by the host activity, which must be a
 * UserCenterActivity. The UserCenterModel is shared through the activity scope.
 */
package com.taltato.user.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import common.app.base.util.CommonUtils
import com.taltato.user.network.RequestState

/**
 * 所有业务共有：
 * 1、网络监听
 *
 * 不共有：
 * 1、ViewModel
 * 2、网络请求表现
 **/
abstract class BaseUserCenterFragment<T : ViewDataBinding, VM : BaseUserCenterViewMode> :
    Fragment(), View.OnClickListener {

    /**
     * container and inflater are set in onCreateView before inflateLayout reads them.
     */
    private lateinit var container: ViewGroup

    private lateinit var inflater: LayoutInflater

    lateinit var viewModel: VM

    /**
     * Set only when the host is an AppCompatActivity; otherwise reading it throws.
     */
    lateinit var userCenterModel: UserCenterModel

    lateinit var binding: T

    fun dismissSnackBar() {
        showSnackBar(false)
    }

    /**
     * Taking the model from the activity's ViewModelProvider gives every fragment in that activity
     * the same instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            userCenterModel = ViewModelProvider(context).get(UserCenterModel::class.java)
        }
    }

    fun isInternetAvailable(): Boolean {
        // Returns false when the fragment has no activity, and in that case the snack bar is also
        // shown.
        val isAvailable = activity?.let { CommonUtils.isInternetAvailable(it.applicationContext) } ?: false
        if (!isAvailable) {
            showSnackBar(true)
        }
        return isAvailable
    }

    override fun onClick(v: View?) {
        if (isInternetAvailable()) {
            requestViewOnClick(v)
        }
    }

    private fun inflateLayout(@LayoutRes layoutId: Int): T {
        return DataBindingUtil.inflate(
            inflater,
            layoutId,
            container,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container nothing is inflated, so binding and viewModel stay uninitialized.
        if (container == null) {
            return null
        }
        this.container = container
        this.inflater = inflater
        // The binding and the view model must exist before the observers and bindingViewMode use
        // them.
        binding = inflateLayout(getLayoutId())
        viewModel = obtainSpecificViewModel()
        // Observers are tied to the fragment view lifecycle, so they are removed with the view.
        viewModel.checkRequestState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is RequestState.Success -> {
                    handleCheckSuccess()
                }
                is RequestState.Fail -> {
                    // Failures from both request LiveData go to the same handleException with
                    // their code; any other state is ignored.
                    handleException(it.code)
                }
                else -> {}
            }
        })
        viewModel.normalRequestState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is RequestState.Success -> {
                    handleNormalSuccess()
                }
                is RequestState.Fail -> {
                    handleException(it.code)
                }
                else -> {}
            }
        })

        bindingViewMode(viewModel)
        // The view model observes the fragment lifecycle, not the view lifecycle used by the
        // observers above.
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    fun requestViewOnClick(view: View?) {}

    abstract fun handleCheckSuccess()

    abstract fun handleNormalSuccess()

    abstract fun getLayoutId(): Int

    abstract fun obtainSpecificViewModel(): VM

    abstract fun bindingViewMode(viewMode: VM)

    abstract fun handleException(code: Int)

    fun showProgressBar(show: Boolean, progressBar: View) {
        // INVISIBLE keeps the progress bar's layout space, so the layout does not shift.
        progressBar.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The cast throws ClassCastException unless the host is a UserCenterActivity.
     */
    fun showSnackBar(show: Boolean, message: String, nothingColor: Boolean = false) {
        (activity as UserCenterActivity).showSnackBar(
            show,
            message,
            nothingColor
        )
    }

    fun showSnackBar(show: Boolean) {
        (activity as UserCenterActivity).showSnackBar(show)
    }

    fun startNetWork() {
        (activity as UserCenterActivity).showNetWorkErrorView()
    }

    /**
     * Starts the home action by implicit intent, then finishes the current activity.
     */
    fun startHome() {
        startActivity(Intent ("com.bratefen.smart.action.HOME"))
        activity?.apply {
            finish()
        }
    }
}
