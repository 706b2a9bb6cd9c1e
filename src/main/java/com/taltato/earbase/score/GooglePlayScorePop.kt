/*
 * Shows the rating prompt as a dialog with a transparent window, its width fitted to the screen.
 * Both buttons first call GooglePlayScoreUtil.notNeedRate, which ends all later counting and
 * prompting. They then post the answer to the application-wide ApplicationViewModel's
 * rateLiveData, report a "Rating_popup" event and dismiss the dialog.
 */
package com.taltato.earbase.score

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.ScreenUtils
import com.taltato.base.util.ext.dp2px
import com.taltato.base.view.ApplicationViewModel
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseDialogFragment
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.GooglePlayScorePopBinding
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import kotlin.math.min

class GooglePlayScorePop : BaseDialogFragment<GooglePlayScorePopBinding>() {

    private var applicationViewModel: ApplicationViewModel?=null

    override fun createContentConfig(contentConfig: BaseConfig) {
        // The view model is only found when the Application itself is a ViewModelStoreOwner;
        // otherwise it stays null and the clicks skip posting the answer.
        applicationViewModel = activity?.application?.let { app ->
            (app as? ViewModelStoreOwner)?.let { ViewModelProvider(it).get(ApplicationViewModel::class.java) }
        }
        contentConfig.setLayoutId(R.layout.google_play_score_pop).addVariable(BR.eventHandler, this)
    }

    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = ScreenUtils.getScreenWidth()
        // The width is the screen width minus a 48dp margin, capped at 366dp; e.g. 1080px at
        // density 3 gives min(1080 - 144, 1098) = 936px.
        val width = min(screenWidth - mBinding.root.context.dp2px(WINDOW_MARGIN), mBinding.root.context.dp2px(WIDTH_SIZE))
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        // Touches outside the dialog do not close it, so the user must answer through a button.
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun clickYes(){
        // Marking every score item as already shown makes checkNeedShowScoreDialog return false
        // from now on and makes addScore stop counting.
        GooglePlayScoreUtil.notNeedRate()
        applicationViewModel?.rateLiveData?.postValue(GooglePlayScoreUtil.RATE_YES)
        // The event value "0" means yes; clickNo reports "1".
        AppBuriedPointUtils.reportData(EventParams("Rating_popup", "int", "0"))
        dismiss()
    }
    fun clickNo(){
        GooglePlayScoreUtil.notNeedRate()
        AppBuriedPointUtils.reportData(EventParams("Rating_popup", "int", "1"))
        applicationViewModel?.rateLiveData?.postValue(GooglePlayScoreUtil.RATE_NO)
        dismiss()
    }

    companion object {
        //width size 366
        const val WIDTH_SIZE = 366.0f
        const val WINDOW_MARGIN = 48.0f
    }
}
