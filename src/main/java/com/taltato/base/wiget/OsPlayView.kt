/*
 * A composite play control with four looks: default, connecting, ring and failed. The constructor
 * reads the icon and progress-size attributes, inflates play_view_layout into itself, sizes the
 * progress bar and starts in the default look. Callers then switch looks with the four state
 * methods, each setting the visibility of the same four child views.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.taltato.ear.R
import com.taltato.ear.databinding.PlayViewLayoutBinding

class OsPlayView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mBinding: PlayViewLayoutBinding?
    private var startIcon = 0
    private var stopIcon = 0
    private var unableIcon = 0

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.OsPlayView, defStyleAttr, 0
        )
        // getDimension returns pixels and hands back the default unchanged, so an unset
        // progress_size means 32 pixels, not 32dp.
        val progressSize = attributes.getDimension(
            R.styleable.OsPlayView_progress_size, default_progress_size
        )
        startIcon = attributes.getResourceId(R.styleable.OsPlayView_start_icon, R.drawable.os_play_icon)
        stopIcon = attributes.getResourceId(R.styleable.OsPlayView_stop_icon, R.drawable.os_stop_icon)
        unableIcon =
            attributes.getResourceId(R.styleable.OsPlayView_unable_icon, R.drawable.os_unable_icon)

        attributes.recycle()
        mBinding = DataBindingUtil.inflate<PlayViewLayoutBinding>(
            LayoutInflater.from(context), R.layout.play_view_layout, this, true
        )
        mBinding?.apply {
            // The layout params are changed in place before the first layout pass, so the new size
            // applies without requesting a layout.
            progressBar.layoutParams.let {
                it.width = progressSize.toInt()
                it.height = progressSize.toInt()
            }
        }
        default()

    }

    fun default() {
        mBinding?.apply {
            ivPlay.visibility = VISIBLE
            ivPlay.setImageResource(startIcon)
            tvBackground.visibility = VISIBLE
            progressBar.visibility = GONE
            tvBackgroundFailed.visibility = GONE
        }
    }

    fun connecting() {
        mBinding?.apply {
            ivPlay.visibility = GONE
            ivPlay.setImageResource(startIcon)
            tvBackground.visibility = VISIBLE
            progressBar.visibility = VISIBLE
            tvBackgroundFailed.visibility = GONE

        }
    }

    fun ring() {
        mBinding?.apply {

            // Unlike the other state methods, this one applies on a later pass of the message
            // queue. A default, connecting or failed call made right after it on the UI thread is
            // therefore overwritten when the posted block runs.
            root.post {
                ivPlay.visibility = VISIBLE
                ivPlay.setImageResource(stopIcon)
                tvBackground.visibility = VISIBLE
                progressBar.visibility = GONE
                tvBackgroundFailed.visibility = GONE
            }


        }
    }

    fun failed() {
        mBinding?.apply {
            ivPlay.visibility = VISIBLE
            progressBar.visibility = GONE
            ivPlay.setImageResource(unableIcon)
            // tvBackgroundFailed takes tvBackground's place here. Each of the other three state
            // methods hides it and shows tvBackground again.
            tvBackgroundFailed.visibility = VISIBLE
            tvBackground.visibility = GONE
            root.invalidate()

        }
    }


    companion object {
        const val default_progress_size = 32f
    }
}
