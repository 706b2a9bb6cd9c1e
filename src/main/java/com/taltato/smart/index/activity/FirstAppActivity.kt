/*
 * Hosts the first-run screen: it builds the layout, gets a FirstAppViewModel scoped to this
 * activity, and lets a StatusObserver react to each change of the view model's status LiveData.
 * Touch input feeds back into that same status, because a leftward swipe while status is 0 sets it
 * to 1, and the observer then sees that change.
 */
package com.taltato.smart.index.activity

import android.os.Bundle
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.index.R
import com.taltato.smart.index.databinding.ActivityFirstAppBinding
import com.taltato.smart.index.viewmodel.FirstAppViewModel
import com.taltato.smart.index.fragment.StateOneFragment
import com.taltato.smart.index.fragment.StateTwoFragment
import com.taltato.smart.index.fragment.StateThreeFragment
import com.taltato.smart.index.listener.StatusObserver
import common.app.base.util.CommonUtils

class FirstAppActivity : BaseActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var viewModel: FirstAppViewModel

    var currentFragment: Fragment? = null

    /**
     * These fields track one swipe and are shared across the DOWN, MOVE and UP events of a single
     * gesture.
     */
    var swiping = false
    var lastX = 0.0f
    var deltaX = 0.0f

    val stateOne by lazy(::StateOneFragment)

    val stateTwo by lazy(::StateTwoFragment)

    val stateThree by lazy(::StateThreeFragment)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // While in state 0, a gesture ending with a leftward move switches to state 1
        if (viewModel.status.value == 0) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    swiping = true
                    lastX = event.x
                }
                MotionEvent.ACTION_MOVE -> {
                    if (swiping) {
                        // deltaX holds only the latest step, not the whole drag: DOWN at x=300,
                        // MOVE to 290, then MOVE to 280 leaves deltaX at -10, which still counts
                        // as leftward.
                        deltaX = event.x - lastX
                        lastX = event.x
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (swiping) {
                        swiping = false
                        if (deltaX < 0) viewModel.status.value = 1
                    }
                }
            }
        }
        // The event is always passed on, so child views still get touches while a swipe is being
        // tracked.
        return super.dispatchTouchEvent(event)
    }

    override fun onInit(savedInstance: Bundle?) {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        val binding: ActivityFirstAppBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_first_app)
        viewModel = ViewModelProvider(this).get(FirstAppViewModel::class.java)
        this.requestPermissionsLauncher.start(this)
        lifecycle.addObserver(viewModel)
        // ready is false when the activity has no intent or when the widget extra is absent.
        viewModel.ready = intent?.getBooleanExtra("widget", false) ?: false
    }

    override fun onInitViewModel() {
        viewModel.status.observe(this, StatusObserver(this))
    }
}
