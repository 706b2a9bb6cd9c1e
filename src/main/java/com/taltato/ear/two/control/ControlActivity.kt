/*
 * Shows the left and right earbud images above a list of gesture controls for the chosen side, and
 * swaps the list when the user taps the other ear. The chosen side is held in two places: the
 * image scaleX, which isLeft and isRight read, and the view model's leftTextVisible flag, which is
 * read when the operation screen is launched. Tapping a gesture row opens ControlOperationActivity
 * with the side and the item's options. A RESULT_OK carrying CHANGE_OPERATION makes the view model
 * fetch gesture data again. The view model's dataUpdate pair drives list refreshes and decides
 * whether the header shows the reset label, and confirming that label's dialog calls
 * resetGestureData.
 */
package com.taltato.ear.two.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.adapter.CommonBindingMoreAdapter
import com.taltato.base.animation.ActivityTransitionAnimation
import com.taltato.base.dialog.confirm.ConfirmMsgDialog
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.recycleview.WrapContentLinearLayoutManager
import com.taltato.base.util.ext.firstUpper
import com.taltato.base.util.ext.getLocalizedResources
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.EarTwoControlActivityBinding
import com.taltato.earbase.control.ControlAdapter
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlItemViewModel
import com.taltato.earbase.os.control.ControlOperationActivity
import com.taltato.earbase.score.GooglePlayScoreUtil

class ControlActivity : BaseActivity<EarTwoControlActivityBinding>() {

    private lateinit var viewModel: ControlViewModel
    private lateinit var resetDialog: ConfirmMsgDialog
    private lateinit var adapter: ControlAdapter
    /**
     * Time of the last accepted ear tap, read by checkValid. It starts at 0, so the first tap
     * always passes the check.
     */
    private var clickTime: Long = 0L
    /**
     * Filled in afterOnSuperCreate, and left empty if the lookup throws. The header shows it as
     * lowercase with the first letter upper, and rightLabelClickEvent compares against that same
     * form.
     */
    private var resetString: String = ""

    override fun beforeOnSuperCreate() {
        super.beforeOnSuperCreate()
        ActivityTransitionAnimation.beforeOnSuperCreate(window)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Pads the root view by the status bar height so the content starts below the status bar.
        rootBinding.rootView.setPadding(0, resources.getStatusBarHeight(), 0, 0)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.subTitle = getString(R.string.controls)
    }

    override fun rightLabelClickEvent() {
        val rightLabel = actionBarBinding.headerBar.rightLabel?.text
        // The label holds the reset text only after showRightLabel has received a pair whose
        // second value is true. Otherwise the click does nothing.
        if (rightLabel == resetString.lowercase().firstUpper()) {
            val resetMsg = ConfirmMsgViewModel().apply {
                msg.set(getLocalizedResources().getString(R.string.control_reset_title))
                title.set(getLocalizedResources().getString(R.string.warning))
                positionBtn.set(
                    getLocalizedResources().getString(R.string.control_reset_controls)
                        .lowercase().firstUpper()
                )
                negativeBtn.set((getLocalizedResources().getString(R.string.cancel)))
            }
            // The positive button resets the gesture data, and the negative callback is empty, so
            // cancelling changes nothing.
            resetDialog.show(this, resetMsg, { viewModel.resetGestureData() }, {})
        }
    }

    override fun onBackPressedInner() {
        // Hides the gesture list before the reverse shared-element transition. Only the ear images
        // animate back.
        mBinding.rvControl.visibility = View.GONE
        ActivityCompat.finishAfterTransition(this)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // onInit reads viewModel and adapter, so both must be set here before it runs. register
        // receives the launching intent's extras.
        viewModel = ViewModelProvider(this)[ControlViewModel::class.java].apply {
            register(intent.extras)
        }
        resetDialog = com.taltato.base.dialog.confirm.ConfirmMsgDialog()
        // View type 1 is a gesture row, and this activity is its event handler, which is how
        // onClickItem gets called. Type 2 is the not-customisable view and type 5 is the empty
        // bottom view.
        adapter = ControlAdapter(
            CommonBindingMoreAdapter.Builder()
                .addViewType(1, CommonBindingMoreAdapter.Builder.ItemBuilder().setEventHandler(this))
                .addViewType(2)
                .addViewType(5)
                .addLayoutView(5, R.layout.empty_bottom_view)
                .addLayoutView(1, R.layout.ear_two_control_item)
                .addLayoutView(2, R.layout.control_not_customisable_view),
            this
        )
        contentConfig
            .setLayoutId(R.layout.ear_two_control_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // Paired with GooglePlayScoreUtil.endControl in onDestroy.
        GooglePlayScoreUtil.startControl()
        // Needs viewModel to exist, because it sets the text flags and registers the dataUpdate
        // observer.
        setDefaultScaleSelected()
        // These names must match the ones start passes in its shared-element pairs, or the ear
        // images will not transition.
        mBinding.ivLeft.transitionName = LEFT_EAR_IMAGE
        mBinding.ivRight.transitionName = RIGHT_EAR_IMAGE
        mBinding.rvControl.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.rvControl.adapter = adapter
        mBinding.eventHandler = this
    }

    override fun afterOnSuperCreate() {
        super.afterOnSuperCreate()
        resetString =
            try { getString(R.string.control_reset_controls) } catch (e: Throwable) { "" }
    }

    private fun showRightLabel(pair: Pair<Int, Boolean>) {
        if (pair.second) {
            actionBarBinding.headerBar.rightLabel?.text =
                resetString.lowercase().firstUpper()
        } else {
            actionBarBinding.headerBar.rightLabel?.text = ""
        }
    }

    /**
     * Exact equality with SCALE_SELECTED. During the 200 ms scale animation neither image may
     * match, and the 700 ms tap debounce keeps ear taps out of that window.
     */
    private fun isRight() = mBinding.ivRight.scaleX == SCALE_SELECTED
    private fun isLeft() = mBinding.ivLeft.scaleX == SCALE_SELECTED

    // Ignores clicks that come faster than CLICK_DELAY_TIME after the last accepted one
    private fun checkValid(): Boolean {
        // Example: a tap accepted at 10,000 ms rejects a tap at 10,500 ms and accepts one at
        // 10,700 ms.
        if (System.currentTimeMillis() >= clickTime + CLICK_DELAY_TIME) {
            clickTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    fun onClickLeft(viewModel: ControlViewModel) {
        if (!checkValid()) return
        viewModel.leftTextVisible.set(true)
        viewModel.rightTextVisible.set(false)
        // The animation runs only when switching sides, but the list is refreshed even when the
        // tapped ear is already selected.
        if (!isLeft()) {
            scaleSelectedView(
                mBinding.ivLeft,
                mBinding.ivRight,
                mBinding.tvLeft,
                mBinding.tvRight
            )
        }
        refreshGestureData(viewModel, true)
    }

    fun onClickRight(viewModel: ControlViewModel) {
        if (!checkValid()) return
        viewModel.leftTextVisible.set(false)
        viewModel.rightTextVisible.set(true)
        if (!isRight()) {
            scaleSelectedView(
                mBinding.ivRight,
                mBinding.ivLeft,
                mBinding.tvRight,
                mBinding.tvLeft
            )
        }
        refreshGestureData(viewModel, false)
    }

    /**
     * Puts the chosen side's list into the adapter. Then, for any gesture row whose name matches
     * the view model's selected item, it opens the operation screen for that row. So switching
     * sides with an item selected reopens that same gesture for the new side.
     */
    private fun refreshGestureData(viewModel: ControlViewModel, isLeft: Boolean) {
        val list = if (isLeft) viewModel.leftGestureData else viewModel.rightGestureData
        adapter.refreshData(list)
        list.forEach { item ->
            if (item is ControlGestureViewModel &&
                item.gestureName.get() == (viewModel.selectedItemViewModel.get() as ControlGestureViewModel?)?.gestureName?.get()
            ) {
                onClickChangeData(item)
            }
        }
    }

    fun onClickItem(itemViewModel: ControlItemViewModel) {
        // Only view type 1 rows have this activity as their event handler, so the cast expects a
        // gesture view model.
        onClickChangeData(itemViewModel as ControlGestureViewModel)
    }

    private fun onClickChangeData(itemViewModel: ControlGestureViewModel) {
        val intent = Intent(this, ControlOperationActivity::class.java)
        val bundle = Bundle()
        // The side comes from the ear whose text is shown, which is set as soon as it is tapped.
        bundle.putBoolean(ControlOperationActivity.IS_LEFT, viewModel.leftTextVisible.get() == true)
        bundle.putParcelable(
            ControlOperationActivity.ITEM_DATA, itemViewModel.options
        )
        intent.putExtras(bundle)
        // The view model reloads gesture data only when the operation screen returns OK and sets
        // CHANGE_OPERATION to true. Any other result leaves the list unchanged.
        resultLauncher.launcher(intent) {
            if (it.resultCode == Activity.RESULT_OK &&
                it.data?.getBooleanExtra(
                    "CHANGE_OPERATION", false
                ) == true
            ) {
                viewModel.getGestureData(true)
            }
        }
    }

    //region Scale animation
    private fun scaleSelectedView(
        imgViewNormal: ImageView,
        imgViewSelected: ImageView,
        tvNormal: TextView,
        tvSelected: TextView,
    ) {
        // The first image and text are the newly selected ear: the image grows from SCALE_NORMAL
        // to SCALE_SELECTED and goes to full alpha, and the text goes from 0.38 to 1. The second
        // image shrinks and dims to 0.5, and its text fades to 0.38. Every animator starts from a
        // fixed value, not the view's current one.
        val imgViewNormalEnlargeScaleX = ObjectAnimator
            .ofFloat(imgViewNormal, "scaleX", SCALE_NORMAL, SCALE_SELECTED)
        val imgViewNormalEnlargeScaleY = ObjectAnimator
            .ofFloat(imgViewNormal, "scaleY", SCALE_NORMAL, SCALE_SELECTED)
        val imgViewNormalDarkAlpha = ObjectAnimator
            .ofFloat(imgViewNormal, "alpha", SCALE_ALPHA_NORMAL, SCALE_ALPHA_SELECTED)

        val imgViewSelectNarrowScaleX = ObjectAnimator
            .ofFloat(imgViewSelected, "scaleX", SCALE_SELECTED, SCALE_NORMAL)
        val imgViewSelectNarrowScaleY = ObjectAnimator
            .ofFloat(imgViewSelected, "scaleY", SCALE_SELECTED, SCALE_NORMAL)
        val imgViewSelectedLightAlpha = ObjectAnimator
            .ofFloat(imgViewSelected, "alpha", SCALE_ALPHA_SELECTED, SCALE_ALPHA_NORMAL)

        val tvNormalAlpha = ObjectAnimator
            .ofFloat(tvNormal, "alpha", TEXT_NORMAL_ALPHA, SCALE_ALPHA_SELECTED)
        val tvSelectedAlpha = ObjectAnimator
            .ofFloat(tvSelected, "alpha", SCALE_ALPHA_SELECTED, TEXT_NORMAL_ALPHA)

        // All eight animators run in parallel for SCALE_DURATION, 200 ms.
        AnimatorSet().apply {
            playTogether(
                imgViewNormalEnlargeScaleX,
                imgViewNormalEnlargeScaleY,
                imgViewNormalDarkAlpha,
                imgViewSelectNarrowScaleX,
                imgViewSelectNarrowScaleY,
                imgViewSelectedLightAlpha,
                tvNormalAlpha,
                tvSelectedAlpha
            )
            duration = SCALE_DURATION
            start()
        }
    }

    private fun setDefaultScaleSelected() {
        // Left is the default only when the intent has no extras. A bundle without this key
        // returns false from getBoolean, which selects the right ear.
        val isLeftSelect = intent.extras?.getBoolean(IS_LEFT_SELECTED) ?: true
        if (isLeftSelect) {
            mBinding.ivLeft.scaleX = SCALE_SELECTED
            mBinding.ivLeft.scaleY = SCALE_SELECTED
            // Only the unselected image is dimmed here, and its scale stays at whatever the layout
            // sets.
            mBinding.ivRight.alpha = SCALE_ALPHA_NORMAL
            viewModel.leftTextVisible.set(true)
            viewModel.rightTextVisible.set(false)
        } else {
            mBinding.ivRight.scaleX = SCALE_SELECTED
            mBinding.ivRight.scaleY = SCALE_SELECTED
            mBinding.ivLeft.alpha = SCALE_ALPHA_NORMAL
            viewModel.leftTextVisible.set(false)
            viewModel.rightTextVisible.set(true)
        }
        // A pair whose first value is 1 refreshes the list for the current side. Every non-null
        // pair sets the reset label from its second value.
        viewModel.dataUpdate.observe(this@ControlActivity) {
            if (it != null) {
                if (it.first == 1) {
                    refreshGestureData(viewModel, isLeft())
                    // After one second the adapter is refilled, using isLeft() at that moment. If
                    // the user has switched ears in the meantime, this loads the newly selected
                    // side.
                    mBinding.rvControl.postDelayed({
                        val list = if (isLeft()) viewModel.leftGestureData else viewModel.rightGestureData
                        adapter.refreshData(list)
                    }, 1000)
                }
                showRightLabel(it)
            }
        }
    }
    //endregion

    override fun onStop() {
        // The transition helper's onStop runs before the base class's onStop.
        ActivityTransitionAnimation.onStop(this)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ActivityTransitionAnimation.onSaveInstanceState(outState) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        GooglePlayScoreUtil.endControl()
    }

    companion object {
        private const val LEFT_EAR_IMAGE = "left_ear_image"
        private const val RIGHT_EAR_IMAGE = "right_ear_image"
        const val IS_LEFT_SELECTED = "IS_LEFT_SELECTED"

        fun start(
            context: Activity?,
            leftView: View,
            rightView: View,
            isLeft: Boolean,
        ) {
            // A null context makes this a no-op. Otherwise it opens this screen with both ear
            // views as shared elements and the selected side in IS_LEFT_SELECTED.
            if (context != null) {
                val bundle = Bundle().apply {
                    putBoolean(IS_LEFT_SELECTED, isLeft)
                }
                val pair = arrayOf(
                    androidx.core.util.Pair(leftView, LEFT_EAR_IMAGE),
                    androidx.core.util.Pair(rightView, RIGHT_EAR_IMAGE),
                )
                ActivityTransitionAnimation.startActivityWithAnimation(
                    context,
                    ControlActivity::class.java,
                    bundle,
                    pair
                )
            }
        }
    }
}
