/*
 * Builds one list page of the widget showing the current noise mode over the previous one, with
 * one of three animation paths. getNoiseViewPage maps uiModel.noiseModel and
 * uiModel.noiseLastModel to drawable and string pairs through getNoiseResources, and sizes views
 * from cellRadio. It then applies a scale pulse, a fixed text offset or a cross-fade from the last
 * mode to the current one. The helpers write back to the shared uiModel: isHasNoiseAnimator
 * records whether an animation was attached. The cross-fade also copies noiseModel into
 * noiseLastModel, so an unchanged value takes the fixed path on the next build.
 */
package com.taltato.earbase.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.taltato.base.util.Logger
import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.AnimJsonInfo
import com.taltato.cardtransform.info.AnimatorInfo
import com.taltato.cardtransform.info.AnimatorSetInfo
import com.taltato.cardtransform.info.ImageInfo
import com.taltato.cardtransform.info.ListViewInfo
import com.taltato.cardtransform.info.ResultInfo
import com.taltato.cardtransform.info.TextViewInfo
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R

/**
 * Passes an empty authority to the base view; this page is returned as a list item rather than a
 * full CardInfo.
 */
class NothingWidgetNoiseView(uiModel: BaseWidgetUIModel, context: Context?,
                             options: Bundle?
) : NothingWidgetBaseView(uiModel = uiModel, authority = "", context = context, options = options) {

    companion object {
        //图片大小
        private const val NOISE_IMAGE_SIZE = 64f
        //图文之间的间距
        private const val NOISE_TEXT_MARGIN_TOP = 8f
        private const val PRE_NOISE_TEXT_MARGIN_TOP = 28f
        private const val NOISE_TEXT_SIZE = 14f
        private const val NOISE_ANIMAL_TRANSLATE_Y = 20f
        /**
         * All ten animator IDs are distinct: the scale pulse uses 6, 7, 9 and 10, and the
         * cross-fade uses 1 to 5 and 8.
         */
        private const val ANIMATOR_ID1 = 1
        private const val ANIMATOR_ID2 = 2
        private const val ANIMATOR_ID3 = 3
        private const val ANIMATOR_ID4 = 4
        private const val ANIMATOR_ID5 = 5
        private const val ANIMATOR_ID6 = 6
        private const val ANIMATOR_ID7 = 7
        private const val ANIMATOR_ID8 = 8
        private const val ANIMATOR_ID9 = 9
        private const val ANIMATOR_ID10 = 10
        private const val LOTTIE_SET_ID = 101
        private const val LOTTIE_SET_ID1 = 102
        private const val ALPHA_TIME = 250L
        /**
         * Despite the name, this is used as the midpoint of the scale pulse, so each image goes
         * 1.0 to 0.9 to 1.0.
         */
        private const val ALPHA_MIDDLE = 0.9f
    }
    /**
     * Returns null when countWidgetRadio is false; cellRadio is read only after that check passes.
     */
    fun getNoiseViewPage(): ListViewInfo.ItemViewInfo? {
        if(!countWidgetRadio()) {
            return null
        }
        Logger.logI("NothingWidgetNoiseView getNoiseViewPage")
        val noiseViewPage = ListViewInfo.ItemViewInfo(R.layout.nothing_widget_noise_page)
        val noiseInfo = getNoiseResources(uiModel.noiseModel)
        val preNoiseInfo = getNoiseResources(uiModel.noiseLastModel)
        val iconImageSize =  WidgetUtils.getNothingViewSize(cellRadio,NOISE_IMAGE_SIZE)
        val textMarginTop = WidgetUtils.getNothingViewSize(cellRadio,NOISE_TEXT_MARGIN_TOP)
        val preTextMarginTop = WidgetUtils.getNothingViewSize(cellRadio,PRE_NOISE_TEXT_MARGIN_TOP)
        val animTranslateY = WidgetUtils.getNothingViewSize(cellRadio,NOISE_ANIMAL_TRANSLATE_Y)
        val noiseTextSize = WidgetUtils.getNothingTextSize(cellRadio,NOISE_TEXT_SIZE)
        val noiseImageInfo = ImageInfo(R.id.noise_image)
        noiseImageInfo.setImageResource(noiseInfo.first)
        noiseImageInfo.setLayoutWidth(iconImageSize)
        noiseImageInfo.setLayoutHeight(iconImageSize)
        val noiseTextInfo = TextViewInfo(R.id.noise_text)
        noiseTextInfo.setText(context!!.getString(noiseInfo.second))
        noiseTextInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, noiseTextSize)
        // The current text gets the larger base margin (28) and the last text gets 8.
        noiseTextInfo.setMarginTop(preTextMarginTop)
        val noiseImageInfoLast = ImageInfo(R.id.noise_image_last)
        noiseImageInfoLast.setImageResource(preNoiseInfo.first)
        noiseImageInfoLast.setLayoutWidth(iconImageSize)
        noiseImageInfoLast.setLayoutHeight(iconImageSize)
        val noiseTextInfoLast = TextViewInfo(R.id.noise_text_last)
        noiseTextInfoLast.setText(context!!.getString(preNoiseInfo.second))
        noiseTextInfoLast.setTextSize(TypedValue.COMPLEX_UNIT_PX, noiseTextSize)
        noiseTextInfoLast.setMarginTop(textMarginTop)
        // The scale flag is checked first, so it wins even when the modes differ. A noiseLastModel
        // of -1 is handled like an unchanged mode. Example: noiseModel 7, noiseLastModel 0, flag
        // false gives the cross-fade from the off resources to the transparency resources.
        if(uiModel.isNeedNoiseScaleAnimator) {
            noiseViewPage.setNoiseScaleAnimal(noiseTextInfo, animTranslateY)
        } else if(uiModel.noiseLastModel == -1 || uiModel.noiseLastModel == uiModel.noiseModel) {
            setNoiseTextInitPoint(noiseTextInfo, animTranslateY)
        } else {
            noiseViewPage.setNoiseChangeAnimal(animTranslateY)
        }
        val actionInfo = ActionInfo(R.id.noise_group)
        val resultInfo = ResultInfo()
        // Click result type 1, together with the device address, identifies this page's click to
        // the receiver.
        resultInfo.put("NOTHING_CLICK_ACTION_TYPE", 1)
        resultInfo.put("NOTHING_CLICK_WIDGET_ADDRESS", uiModel.deviceAddress)
        actionInfo.setOnClickListener(resultInfo)
        noiseViewPage.setActionInfo(actionInfo)
        noiseViewPage.setViewInfo(noiseImageInfo, noiseTextInfo, noiseImageInfoLast, noiseTextInfoLast)
        return noiseViewPage
    }

    /**
     * Pulses both images together once; the text gets no animation, only a fixed offset.
     */
    private fun ListViewInfo.ItemViewInfo.setNoiseScaleAnimal(noiseTextView: TextViewInfo, textViewTranslateY: Int) {
        Logger.logI("NothingWidgetNoiseView setNoiseScaleAnimal")
        val noiseImageScaleXAnim = AnimatorInfo.ofFloat(ANIMATOR_ID6, R.id.noise_image, "scaleX",
            1.0f, ALPHA_MIDDLE, 1.0f)
        val noiseImageScaleYAnim = AnimatorInfo.ofFloat(ANIMATOR_ID7, R.id.noise_image, "scaleY",
            1.0f, ALPHA_MIDDLE, 1.0f)
        val noiseImageScaleXLastAnim = AnimatorInfo.ofFloat(ANIMATOR_ID9, R.id.noise_image_last, "scaleX",
            1.0f, ALPHA_MIDDLE, 1.0f)
        val noiseImageScaleYLastAnim = AnimatorInfo.ofFloat(ANIMATOR_ID10, R.id.noise_image_last, "scaleY",
            1.0f, ALPHA_MIDDLE, 1.0f)

        val animatorSetInfo = AnimatorSetInfo(LOTTIE_SET_ID)
        // play().with() starts all four animators together under set LOTTIE_SET_ID, and
        // setAnimators registers the same four.
        animatorSetInfo.play(noiseImageScaleXAnim).with(noiseImageScaleYAnim).with(noiseImageScaleXLastAnim)
            .with(noiseImageScaleYLastAnim).build()
        animatorSetInfo.setInterpolator(FastOutLinearInInterpolator())
        animatorSetInfo.setAnimators(noiseImageScaleXAnim, noiseImageScaleYAnim,
            noiseImageScaleXLastAnim, noiseImageScaleYLastAnim)
        animatorSetInfo.setPlayOnce(true)
        animatorSetInfo.setDuration(ALPHA_TIME)

        val animJsonInfo = AnimJsonInfo()
        animJsonInfo.addAnimatorSetInfo(animatorSetInfo)
        setAnimInfo(animJsonInfo)
        // This is the same -translateY that the cross-fade ends at, so the text settles at one
        // position on all three paths.
        noiseTextView.setTranslationY(-textViewTranslateY.toFloat())
        uiModel.isHasNoiseAnimator = true
    }

    @SuppressLint("RestrictedApi")
    private fun ListViewInfo.ItemViewInfo.setNoiseChangeAnimal(textViewTranslateY: Int) {
        Logger.logI("NothingWidgetNoiseView setNoiseChangeAnimal")
        val noiseTextAlphaAnim = AnimatorInfo.ofFloat(ANIMATOR_ID1, R.id.noise_text, "alpha", 0f, 1f)
        val noiseTextTranslateAnim = AnimatorInfo.ofFloat(ANIMATOR_ID2, R.id.noise_text,
            "translationY",0f, -textViewTranslateY.toFloat())
        val noiseTextAlphaLastAnim = AnimatorInfo.ofFloat(ANIMATOR_ID3, R.id.noise_text_last, "alpha", 1f, 0f)
        val noiseTextTranslateLastAnim = AnimatorInfo.ofFloat(ANIMATOR_ID4, R.id.noise_text_last,
            "translationY",0f, -textViewTranslateY.toFloat())
        val noiseImageAlphaAnim = AnimatorInfo.ofFloat(ANIMATOR_ID5, R.id.noise_image, "alpha", 0f, 1f)
        val noiseImageAlphaLastAnim = AnimatorInfo.ofFloat(ANIMATOR_ID8, R.id.noise_image_last, "alpha", 1f, 0f)

        val animatorSetInfo = AnimatorSetInfo(LOTTIE_SET_ID1)
        animatorSetInfo.play(noiseTextAlphaAnim).with(noiseTextTranslateAnim).with(noiseTextAlphaLastAnim)
            .with(noiseTextTranslateLastAnim).with(noiseImageAlphaAnim).with(noiseImageAlphaLastAnim).build()
        animatorSetInfo.setInterpolator(FastOutLinearInInterpolator())
        animatorSetInfo.setAnimators(noiseTextAlphaAnim, noiseTextTranslateAnim, noiseTextAlphaLastAnim,
            noiseTextTranslateLastAnim, noiseImageAlphaAnim, noiseImageAlphaLastAnim)
        animatorSetInfo.setPlayOnce(true)
        animatorSetInfo.setDuration(ALPHA_TIME)

        val animJsonInfo = AnimJsonInfo()
        animJsonInfo.addAnimatorSetInfo(animatorSetInfo)
        setAnimInfo(animJsonInfo)
        // The previous mode is updated only here; the scale and fixed paths leave noiseLastModel
        // as it was.
        uiModel.noiseLastModel = uiModel.noiseModel
        uiModel.isHasNoiseAnimator = true
    }

    /**
     * Fixed path: places the text where the cross-fade would leave it and marks that no animation
     * is attached.
     */
    private fun setNoiseTextInitPoint(noiseTextView: TextViewInfo,
                                      textViewTranslateY: Int) {
        noiseTextView.setTranslationY(-textViewTranslateY.toFloat())
        Logger.logI("NothingWidgetNoiseView setNoiseTextInitPoint")
        uiModel.isHasNoiseAnimator = false
    }

    /**
     * Model 0 or 5 maps to the off resources, 7 or 254 to transparency, and any other value,
     * including -1, to noise cancellation. The first element of the pair is the drawable and the
     * second is the string.
     */
    private fun getNoiseResources(model : Int) : Pair<Int,Int>{
        return when (model) {
            0, 5 -> {
                Pair(R.drawable.nothing_widget_off_image, R.string.anc_noise_off)
            }
            7, 254 -> {
                Pair(R.drawable.nothing_widget_transparency_image, R.string.anc_noise_transparency)
            }
            else -> {
                Pair(R.drawable.nothing_widget_noise_image, R.string.anc_noise_cancellation_single_line)
            }
        }
    }
}
