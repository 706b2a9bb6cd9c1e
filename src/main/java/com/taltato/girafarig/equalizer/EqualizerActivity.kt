/*
 * Shows the equalizer presets in a two-column grid above a radar control for custom EQ, with a
 * guide dialog and an HDAC warning dialog. The view model is only assigned in createContentConfig,
 * which must therefore run before onInit and onInitObserver use it. Preset taps come in through
 * onClickType and radar changes through onChange, and both are handed to the view model. The view
 * model's LiveData then sends the custom EQ list back to the radar and raises the warning dialog.
 */
package com.taltato.girafarig.equalizer

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.dialog.confirm.ConfirmMsgDialog
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.recycleview.NoScrollGridLayoutManager
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.getNavigationBarHeight
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.base.wiget.radar.OnEQChangeListener
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.GirafarigEqualizerActivityBinding
import com.taltato.earbase.equalizer.EqualizerDecoration
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

class EqualizerActivity: BaseActivity<GirafarigEqualizerActivityBinding>(),
    OnEQChangeListener {

  companion object {
    private const val SCALE_RADAR = 0.8f

    private const val THREE = 3
    private const val TWO = 2
    private const val ONE = 1

    /**
     * Fallback height, in dp, for the bottom spacer when the navigation bar height reads as zero.
     */
    private const val BOTTOM_MARGIN = 24F
    /**
     * Gap in dp that EqualizerDecoration puts between grid items.
     */
    private const val ITEM_DECORATION_GAP = 4F
  }

  private lateinit var viewModel: EqualizerViewModel
  /**
   * Kept so that an open guide dialog can be dismissed when a new one is opened and when the
   * activity is destroyed.
   */
  var diracEQGuideDialog: DiracEQGuideDialog? = null
  /**
   * Holds the title, message and button styling for the warning dialog; onInit fills these in.
   */
  private val hdacWarningViewModel = ConfirmMsgViewModel()
  /**
   * Created in createContentConfig; the observer in onInitObserver shows it.
   */
  private lateinit var hdacWarningDialog: ConfirmMsgDialog

  override fun createActionViewConfig(contentConfig: ActionViewConfig) {
    super.createActionViewConfig(contentConfig)
    contentConfig.run {
      setSubTitle(getString(R.string.equalizer))
      setRightIcon(R.drawable.explan_info_icon)
    }
  }

  override fun createContentConfig(contentConfig: BaseConfig) {
    // ViewModelProvider scopes the view model to this activity, so it survives configuration
    // changes.
    viewModel = ViewModelProvider(this).get(EqualizerViewModel::class.java)
    viewModel.setSampleDesignSize(366F)
    hdacWarningDialog = ConfirmMsgDialog()
    viewModel.register()
    // The layout gets the view model and this activity as its binding variables.
    contentConfig.setLayoutId(com.taltato.ear.R.layout.girafarig_equalizer_activity)
      .addVariable(BR.viewModel, viewModel)
      .addVariable(BR.eventHandler, this)
  }

  override fun rightLabelClickEvent() {
    // Dismisses any dialog that is still open before it is replaced, so at most one guide dialog
    // is shown; both callbacks do nothing.
    diracEQGuideDialog?.dismiss()
    diracEQGuideDialog = DiracEQGuideDialog()
    diracEQGuideDialog?.show(this, viewModel, {

    }, {

    })
  }

  override fun onDestroy() {
    // Dismisses the dialog before super.onDestroy so it does not outlive the activity window.
    diracEQGuideDialog?.dismiss()
    super.onDestroy()
  }

  override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
    // Only the top padding is set, pushing the content below the status bar.
    rootBinding.rootView.setPadding(0, getStatusBarHeight(this.resources), 0, 0)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    val logger: Logger = com.taltato.base.util.Logger
    val tag = logger.TAG
    val depth = logger.depth
    // When the logger allows it, the message goes to FileLog at info level; it also goes to Logcat
    // only when the logger is in debug mode.
    if (logger.isCanLogger(true)) {
      val msg = "onConfigurationChanged --> $newConfig"
      if (msg.isNotEmpty()) {
        val (traceTag, traceInfo) = logger.getTrace(depth)
        // Level 4 is info
        FileLog.print(4, logger.sdf.format(Date()), tag, "$msg $traceInfo")
        if (logger.isDebug) {
          Log.i(tag + traceTag, "$msg $traceInfo")
        }
      }
    }

  }

  override fun onInit(savedInstanceState: Bundle?) {
    super.onInit(savedInstanceState)
    // 设置 底部的高度
    val bottomParams = mBinding.vBottom.layoutParams
    // With a zero navigation bar height the spacer falls back to 24dp; otherwise it matches the
    // navigation bar.
    if (getNavigationBarHeight(this) == 0) {
      bottomParams?.height = dp2px(this, BOTTOM_MARGIN)
    }else{
      bottomParams?.height = getNavigationBarHeight(this)
    }
    mBinding.vBottom.layoutParams = bottomParams
    val gridLayoutManager = NoScrollGridLayoutManager(this, TWO)
    // With 5 types, 5 % 2 = 1, so position 4 spans both columns. With 4 types the value is -1,
    // which matches no position, so every item takes one column.
    val lastItemPosition = if (viewModel.getEqualizerTypes().size % TWO != 0) viewModel.getEqualizerTypes().size - 1 else -1
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        return if (position == lastItemPosition) {
          TWO
        } else {
          ONE
        }
      }
    }
    mBinding.rvSound.addItemDecoration(EqualizerDecoration(dp2px(this, ITEM_DECORATION_GAP)))
    mBinding.rvSound.layoutManager = gridLayoutManager
    mBinding.rvSound.adapter = CommonBindingAdapter.Builder<EqualizerTypeViewModel>()
      .setLayoutId(R.layout.girafarig_equalizer_item)
      .setEventHandler(this)
      .setDataList(viewModel.getEqualizerTypes())
      .build()
    mBinding.vRadar.setChangeListener(this)

    hdacWarningViewModel.getTitle().set(getString(R.string.attention))
    // The two names are inserted into the unavailable_msg string resource.
    hdacWarningViewModel.getMsg().set(getString(R.string.unavailable_msg, "Dirac Opteo", "LDAC"))
    hdacWarningViewModel.getPositionBtn().set(getString(R.string.okay))
    // Hides the negative button, leaving a single confirm button.
    hdacWarningViewModel.getNegativeVisible().set(false)
    hdacWarningViewModel.getSureButtonColor().set(ContextCompat.getColor(this, R.color.nt_F0F2F2_06080A))
    hdacWarningViewModel.getSureButtonTextColor().set(ContextCompat.getColor(this, R.color.nt_06080A_F0F2F2))
  }

  override fun onInitObserver(binding: GirafarigEqualizerActivityBinding) {
    super.onInitObserver(binding)
    viewModel.getCustomEqState().observe(this) {
      // Null values are ignored; any other list redraws the radar.
      if (it != null) {
        mBinding.vRadar.setRadarList(it)
      }
    }
    viewModel.getNeedHDACWarning().observe(this) {
      // The dialog is shown only when the wrapper's warning flag is true, and both buttons simply
      // dismiss it.
      if (it != null && it.warning) {
        hdacWarningDialog.show(this, hdacWarningViewModel, {
          hdacWarningDialog.dismiss()
        }, {
          hdacWarningDialog.dismiss()
        })
      }
    }
  }

  fun onClickType(typeViewModel: EqualizerTypeViewModel) {
    // Preset taps are ignored while the radar is being dragged, so a preset switch cannot
    // interrupt a drag.
    if (mBinding.vRadar.isDragging()) {
      return
    }
    viewModel.setEQMode(typeViewModel)
  }

  override fun onChange(index: Int, value: Int) {
    // Only the band index reaches the view model; the value argument is not passed on.
    viewModel.setCustomEQ(index)
  }

}
