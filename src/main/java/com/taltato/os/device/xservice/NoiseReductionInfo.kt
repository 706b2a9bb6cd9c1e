/*
 * Builds the view-state description for a noise-control card: which of three mode icons and
 * indicators is selected, whether the level sub-panel is visible, expanded or gone, and which of
 * four level images is selected. The companion factory picks a subclass from the tab code. The
 * base init selects the level image from lastLevel, then the subclass init selects its icon and
 * indicator and sets the panel visibility. Callers may then call a tab setter or level setter and
 * pass a CardInfo to setViewInfo and setAnimationInfo so the selections and any recorded tab
 * animation are applied.
 */
package com.taltato.os.device.xservice

import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.taltato.base.util.Logger
import com.taltato.ear.R
import com.taltato.xview.cardtransform.CardInfo
import com.taltato.xview.cardtransform.info.AnimJsonInfo
import com.taltato.xview.cardtransform.info.AnimatorInfo
import com.taltato.xview.cardtransform.info.AnimatorSetInfo
import com.taltato.xview.cardtransform.info.ConstraintLayoutInfo
import com.taltato.xview.cardtransform.info.ImageInfo
import org.json.JSONException

open class NoiseReductionInfo(val currentTab:Int, val lastLevel:Int){


    val denoise_bottom_anc_anim = ImageInfo(R.id.denoise_bottom_anc_anim)
    val denoise_bottom_anc_anim_mid = ImageInfo(R.id.denoise_bottom_anc_anim_mid)
    val denoise_bottom_anc_anim_low = ImageInfo(R.id.denoise_bottom_anc_anim_low)
    val denoise_bottom_anc_anim_adaptive = ImageInfo(R.id.denoise_bottom_anc_anim_adaptive)

    val clSub = ConstraintLayoutInfo(R.id.cl_sub)
    val iv_noise_icon = ImageInfo(R.id.iv_noise_icon)
    val iv_transition_icon = ImageInfo(R.id.iv_transition_icon)
    val iv_off_icon = ImageInfo(R.id.iv_off_icon)
    val indicator = ImageInfo(R.id.iv_indicator)
    val indicator2 = ImageInfo(R.id.iv_indicator2)
    val indicator3  = ImageInfo(R.id.iv_indicator3)

    /**
     * Replaced once in init. The level setters read it but don't reassign it, so they always
     * deselect the level chosen at construction.
     */
    var lastLevelImageInfo = denoise_bottom_anc_anim

    /**
     * Set by the three mode-tab setters and read by setAnimationInfo. Until one of those setters
     * runs it stays null and no tab animation is emitted.
     */
    var tabAnimatorInfo : AnimatorInfo? = null
    /**
     * Only read by setAnimationInfo; the level setters in this class don't assign it.
     */
    var levelAnimatorInfo : AnimatorInfo? = null

    /**
     * Base initializers run before any subclass init, so the level image is selected before the
     * subclass picks its icon. For example, lastLevel 3 selects the low image, and the factory
     * default of -1 falls to the else branch and selects the high image.
     */
    init {
         // level codes: 1 high, 2 mid, 3 low, 4 adaptive
         lastLevelImageInfo = when(lastLevel){
            1->{
                denoise_bottom_anc_anim
            }
            2->{
                denoise_bottom_anc_anim_mid
            }
            3->{
                denoise_bottom_anc_anim_low
            }
            4->{
                denoise_bottom_anc_anim_adaptive
            }
            else->{
                denoise_bottom_anc_anim
            }
        }
         lastLevelImageInfo.setSelected(true)
    }

    /**
     * Each subclass overrides this to return the icon it selected at construction. The tab setters
     * use it to deselect that icon, so it does not follow later setter calls.
     */
    open fun getCurrentIcon() : ImageInfo{
        return iv_noise_icon
    }

    open fun getCurrentLevelInfo():ImageInfo{
        return lastLevelImageInfo;
    }

    open fun getCurrentTab():ImageInfo{
        return indicator
    }

    /**
     * Hands all eleven view descriptors to the card so that their selected, visibility and expand
     * flags reach the layout.
     */
    fun setViewInfo(cardInfo:CardInfo){
        cardInfo.setViewInfo(indicator,indicator2,indicator3,clSub, iv_noise_icon, iv_transition_icon, iv_off_icon, denoise_bottom_anc_anim, denoise_bottom_anc_anim_adaptive, denoise_bottom_anc_anim_low,denoise_bottom_anc_anim_mid)
    }

    @Throws(JSONException::class)
    fun setAnimationInfo(cardInfo:CardInfo){
        if(tabAnimatorInfo!=null) {
            val animatorSet = AnimatorSetInfo()
            animatorSet.play(tabAnimatorInfo!!).build()
            animatorSet.setAnimators(*arrayOf<AnimatorInfo>(tabAnimatorInfo!!))
            animatorSet.setInterpolator(FastOutLinearInInterpolator())
            animatorSet.setDuration(200)
            val animJson = AnimJsonInfo()
            animJson.addAnimatorSetInfo(animatorSet)
            cardInfo.setAnimInfo(animJson)
        }
        if(levelAnimatorInfo!=null) {
            val animatorSet = AnimatorSetInfo()
            animatorSet.play(levelAnimatorInfo!!).build()
            animatorSet.setInterpolator(FastOutLinearInInterpolator())
            animatorSet.setAnimators(*arrayOf<AnimatorInfo>(levelAnimatorInfo!!))
            animatorSet.setDuration(200)
            val animJson = AnimJsonInfo()
            animJson.addAnimatorSetInfo(animatorSet)
            cardInfo.setAnimInfo(animJson)
        }
    }

    /**
     * Deselects the construction-time icon and indicator, selects the noise icon and the first
     * indicator, expands the panel, and records an X translation from the old indicator's view to
     * iv_indicator. For a HighNoiseReduction the old and new indicators are the same view.
     */
    fun setNoiseOnTab(){
        getCurrentIcon().setSelected(false)
        getCurrentTab().setSelected(false)
        iv_noise_icon.setSelected(true)
        indicator.setSelected(true)
        clSub.setExpand(true)
        tabAnimatorInfo = AnimatorInfo.ofTranslateTargetX(4,getCurrentTab().viewId,R.id.iv_indicator)
    }

    /**
     * The panel is hidden outright only when the object was created with tab 5; otherwise it is
     * just collapsed. The translation runs from the construction-time indicator to iv_indicator2.
     */
    fun setNoiseTransTab(){
        if(currentTab==5){
            clSub.setVisibility(View.GONE)
        }else{
            clSub.setExpand(false)
        }
        getCurrentIcon().setSelected(false)
        getCurrentTab().setSelected(false)
        iv_transition_icon.setSelected(true)
        indicator2.setSelected(true)
        tabAnimatorInfo = AnimatorInfo.ofTranslateTargetX(5,getCurrentTab().viewId,R.id.iv_indicator2)
    }

    /**
     * Follows the same pattern as the transparency setter, but the panel is hidden only for tab 7
     * and the target is iv_indicator3.
     */
    fun setNoiseOffTab(){
        if(currentTab==7){
            clSub.setVisibility(View.GONE)
        }else{
            clSub.setExpand(false)
        }
        getCurrentIcon().setSelected(false)
        getCurrentTab().setSelected(false)
        iv_off_icon.setSelected(true)
        indicator3.setSelected(true)
        tabAnimatorInfo = AnimatorInfo.ofTranslateTargetX(6,getCurrentTab().viewId,R.id.iv_indicator3)
    }

    /**
     * The level setters only move the selected flag between level images. They don't touch the
     * panel or record an animation.
     */
    fun setAdaptiveTab(){
        getCurrentLevelInfo().setSelected(false)
        denoise_bottom_anc_anim_adaptive.setSelected(true)
    }

    fun setLowTab(){
        getCurrentLevelInfo().setSelected(false)
        denoise_bottom_anc_anim_low.setSelected(true)
    }

    fun setMidTab(){
        getCurrentLevelInfo().setSelected(false)
        denoise_bottom_anc_anim_mid.setSelected(true)
    }

    fun setHighTab(){
        getCurrentLevelInfo().setSelected(false)
        denoise_bottom_anc_anim.setSelected(true)
    }

    /**
     * Built for tab 0 or 5. It hides the level panel, while the base init has still marked one
     * level image selected.
     */
    class OffNoiseReduction(currentTab:Int,lastLevel:Int) : NoiseReductionInfo(currentTab,lastLevel) {

        init {
            iv_off_icon.setSelected(true)
            indicator3.setSelected(true)
            clSub.setVisibility(View.GONE)
        }

        override fun getCurrentTab(): ImageInfo {
            return indicator3
        }

        override fun getCurrentIcon(): ImageInfo {
            return iv_off_icon
        }
    }

    /**
     * Built for tab 7 or 254. Like the off variant, it hides the panel and reports the
     * transparency icon and the second indicator as current.
     */
    class TransNoiseReduction(currentTab:Int,lastLevel:Int) : NoiseReductionInfo(currentTab,lastLevel) {
        init {
            iv_transition_icon.setSelected(true)
            indicator2.setSelected(true)
            clSub.setVisibility(View.GONE)
        }

        override fun getCurrentIcon(): ImageInfo {
            return iv_transition_icon
        }

        override fun getCurrentTab(): ImageInfo {
            return indicator2
        }
    }

    /**
     * The four level variants share the same init and overrides. The tab only picks the class,
     * while the selected level comes from lastLevel, so createNoiseReduction(2, 3) yields a
     * MidNoiseReduction with the low image selected.
     */
    class AdaptiveNoiseReduction(currentTab:Int,lastLevel:Int) : NoiseReductionInfo(currentTab,lastLevel) {
        init {
            iv_noise_icon.setSelected(true)
            indicator.setSelected(true)
            clSub.setVisibility(View.VISIBLE)
        }

        override fun getCurrentIcon(): ImageInfo{
            return iv_noise_icon
        }

        override fun getCurrentTab(): ImageInfo {
            return indicator
        }

    }

    class LowNoiseReduction(currentTab:Int,lastLevel:Int) : NoiseReductionInfo(currentTab,lastLevel) {
        init {
            iv_noise_icon.setSelected(true)
            clSub.setVisibility(View.VISIBLE)
            indicator.setSelected(true)
        }

        override fun getCurrentIcon(): ImageInfo {
            return iv_noise_icon
        }

        override fun getCurrentTab(): ImageInfo {
            return indicator
        }

    }

    class MidNoiseReduction(currentTab:Int,lastLevel:Int) : NoiseReductionInfo(currentTab,lastLevel) {
        init {
            iv_noise_icon.setSelected(true)
            indicator.setSelected(true)
            clSub.setVisibility(View.VISIBLE)
        }

        override fun getCurrentIcon(): ImageInfo{
            return iv_noise_icon
        }

        override fun getCurrentTab(): ImageInfo {
            return indicator
        }
    }

    class HighNoiseReduction(currentTab:Int,lastLevel:Int) : NoiseReductionInfo(currentTab,lastLevel) {
        init {
            iv_noise_icon.setSelected(true)
            indicator.setSelected(true)
            clSub.setVisibility(View.VISIBLE)
        }

        override fun getCurrentIcon(): ImageInfo {
            return iv_noise_icon
        }

        override fun getCurrentTab(): ImageInfo {
            return indicator
        }

    }

    companion object{
        /**
         * Logs both codes and then maps the tab to a subclass. With both defaults of -1, the
         * result is a HighNoiseReduction with the high image selected.
         */
        fun createNoiseReduction(tab:Int = -1,lastLevel:Int = -1): NoiseReductionInfo {
            Logger.info("createNoiseReduction currentTab:$tab,lastLevel:$lastLevel")
            // 0 and 5 open the off tab, 7 and 254 the transparency tab, anything unknown the high level
            when(tab){
                1 ->{
                    return HighNoiseReduction(tab,lastLevel)
                }
                2 ->{
                    return MidNoiseReduction(tab,lastLevel)
                }
                3 ->{
                    return LowNoiseReduction(tab,lastLevel)
                }
                4 ->{
                    return AdaptiveNoiseReduction(tab,lastLevel)
                }
                0,
                5->                {
                    return OffNoiseReduction(tab,lastLevel)
                }
                7,
                254->    {
                    return TransNoiseReduction(tab,lastLevel)
                }

            }
            return HighNoiseReduction(tab,lastLevel)
        }
    }
}
