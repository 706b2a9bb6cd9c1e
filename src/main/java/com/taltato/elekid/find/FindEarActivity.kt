/*
 * Shows the find-my-headphone screen for the right earbud of the selected device. FindEarViewModel
 * is created and bound to the layout in createContentConfig, and its stateRight LiveData drives
 * the view: each state switches the progress view, the play or stop icon and the wave animation.
 * Taps go to clickRightFindEar, which asks for confirmation in a volume warning dialog before
 * ringing and stops a ring or connection without asking.
 */
package com.taltato.elekid.find

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.dialog.confirm.ConfirmMsgDialog
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.database.util.SpUtils
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.ElekidFindEarActivityBinding

class FindEarActivity : BaseActivity<ElekidFindEarActivityBinding>() {

    /**
     * Set in createContentConfig. onInitObserver and clickRightFindEar read it, so it must be
     * assigned before either runs.
     */
    private lateinit var findEarViewModel: FindEarViewModel
    private val warningViewModel = ConfirmMsgViewModel()
    private lateinit var warningDialog: ConfirmMsgDialog


    companion object {
        /**
         * Given in dp. setAnimal converts them to pixels and halves them, so these values act as
         * the wave circles' diameters.
         */
        const val INIT_RADIUS = 40f
        const val MAX_RADIUS = 80f
        const val ANIMAL_TIME = 1950L
        const val ANIMAL_SLEEP = 1000L
        const val STROKE_WIDTH = 1f
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        findEarViewModel = ViewModelProvider(this).get(FindEarViewModel::class.java)
        // Registers the view model for device state callbacks for the selected MAC before the
        // model is bound to the layout.
        findEarViewModel.initViewModel(SpUtils.getSelectDeviceMac())
        val model = findEarViewModel
        contentConfig.setLayoutId(R.layout.elekid_find_ear_activity)
            .addVariable(BR.viewModel, model)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {

        // Adds the status bar height as top padding so the content starts below the status bar.
        rootBinding.rootView.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setSubTitle(getString(R.string.find_my_headphone))
    }

    override fun onInit(savedInstanceState: Bundle?) {
        warningDialog = ConfirmMsgDialog()
        // The confirm button gets the play label here, and its action is supplied later in
        // clickRightFindEar.
        warningViewModel.positionBtn.set(getString(R.string.ear_tip_spec_fit_init_play))
        warningViewModel.negativeBtn.set(getString(R.string.cancel))
        warningViewModel.msg.set(getString(R.string.findme_volume_warming_body))
        warningViewModel.title.set(getString(R.string.findme_volume_warming_title))
    }

    override fun onInitObserver(binding: ElekidFindEarActivityBinding) {
        // 0 = none, 1 = connecting, 2 = ringing, 3 = disconnected
        findEarViewModel.stateRight.observe(this) {
            when (it) {
                1 -> connectingView(false)
                2 -> ringView(false)
                0 -> noneView(false)
                3 -> disConnectView()
            }
        }
        // Sets up the wave view's look once; the state views only start and stop it.
        setAnimal()
    }

    private fun setAnimal() {
        mBinding.waveViewRight.apply {
            setStyle(dp2px(this@FindEarActivity, STROKE_WIDTH).toFloat())
            setColor(ContextCompat.getColor(this@FindEarActivity, R.color.nt_D71921))
            // Example: on a 3x screen, 40 dp is 120 px, which gives an initial radius of 60 px and
            // a maximum of 120 px.
            setInitialRadius(dp2px(this@FindEarActivity, INIT_RADIUS) / 2f)
            setMaxRadius(dp2px(this@FindEarActivity, MAX_RADIUS) / 2f)
            setDuration(ANIMAL_TIME)
            setSpeed(ANIMAL_SLEEP)
        }
    }

    /**
     * In states 0 and 3 the right earbud (6) rings only after the warning is confirmed. In states
     * 1 and 2 it is stopped at once.
     */
    fun clickRightFindEar() {
        if (findEarViewModel.stateRight.value == 3 || findEarViewModel.stateRight.value == 0) {
            warningDialog.show(
                this, warningViewModel,
                { findEarViewModel.findEar(6) },
                {
                    warningDialog.dismiss()
                }
            )
        }
        if (findEarViewModel.stateRight.value == 2 || findEarViewModel.stateRight.value == 1)
            findEarViewModel.stopFindEar(6)
    }

    private fun noneView(isLeft: Boolean) {
        mBinding.rightProgress.visibility = View.GONE
        mBinding.waveViewRight.stopImmediately()
        mBinding.rightEarPlayStatus.visibility = View.VISIBLE
        mBinding.rightEarPlayStatus.setImageResource(R.drawable.ic_find_play)
        mBinding.rightEarPlayStatus.setColorFilter(ContextCompat.getColor(this, R.color.nt_transparent))
    }

    /**
     * Ringing is the only state that starts the wave and shows the stop icon.
     */
    private fun ringView(isLeft: Boolean) {
        mBinding.rightProgress.visibility = View.GONE
        mBinding.waveViewRight.start()
        mBinding.rightEarPlayStatus.visibility = View.VISIBLE
        mBinding.rightEarPlayStatus.setImageResource(R.drawable.ic_find_stop)
        mBinding.rightEarPlayStatus.setColorFilter(ContextCompat.getColor(this, R.color.nt_transparent))
    }

    /**
     * While connecting, the icon is hidden and only the progress view shows.
     */
    private fun connectingView(isLeft: Boolean) {
        mBinding.rightProgress.visibility = View.VISIBLE
        mBinding.waveViewRight.stopImmediately()
        mBinding.rightEarPlayStatus.visibility = View.GONE
    }

    private fun connectedView() {
        mBinding.rightProgress.visibility = View.GONE
        mBinding.rightEarPlayStatus.visibility = View.VISIBLE
        mBinding.rightEarPlayStatus.setImageResource(R.drawable.ic_find_play)
        mBinding.rightEarPlayStatus.setColorFilter(ContextCompat.getColor(this, R.color.nt_transparent))
        // Unlike the other state views, this one also paints the play background in the wave's
        // colour.
        mBinding.rightPlayBg.setBackgroundColor(ContextCompat.getColor(this, R.color.nt_D71921))
        mBinding.waveViewRight.stopImmediately()
    }

    private fun disConnectView() {
        mBinding.rightProgress.visibility = View.GONE
        mBinding.rightEarPlayStatus.visibility = View.VISIBLE
        mBinding.rightEarPlayStatus.setImageResource(R.drawable.ic_find_play)
        // Its colour filter differs from the other states' filters and marks the earbud as
        // unreachable.
        mBinding.rightEarPlayStatus.setColorFilter(ContextCompat.getColor(this, R.color.nt_F0F2F2_60))
        mBinding.waveViewRight.stopImmediately()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the wave so its animation does not run on after the screen is destroyed.
        mBinding.waveViewRight.stopImmediately()
    }
}
