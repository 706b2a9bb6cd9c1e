/*
 * Drives the test explanation screen's controls: initializeBinding must run first because binding
 * is lateinit, then callers register click callbacks and push playback state back through
 * updateView.
 */
package io.mimi.sdk.testflow.steps.explanation

import android.view.View
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentTestExplanationBinding
import io.mimi.sdk.ux.flow.view.ContentSection

class TestExplanationContentSection(view: View) : ContentSection(view) {

  override val layoutResId: Int = R.layout.mimi_content_test_explanation
  /**
   * Reading this before initializeBinding throws UninitializedPropertyAccessException.
   */
  lateinit var binding: MimiContentTestExplanationBinding

  fun updateView(playingNoise: Boolean, playingTone: Boolean) {
    binding.apply {
      // The button shows the action a tap would take: pause while noise plays, play otherwise.
      if (playingNoise) {
        playNoiseButton.text = stringFromRes(R.string.mimi_generic_pause)
        playNoiseButton.drawableStartFromRes(io.mimi.sdk.ux.R.drawable.mimi_ic_baseline_pause_24_px)
      } else {
        playNoiseButton.text = stringFromRes(R.string.mimi_generic_play)
        playNoiseButton.drawableStartFromRes(io.mimi.sdk.ux.R.drawable.mimi_ic_baseline_play_arrow_24_px)
      }
      // Set from the caller's state, so the switch reflects what is actually playing.
      playToneSwitch.isChecked = playingTone
    }
  }

  private fun stringFromRes(@StringRes res: Int) = view.context.getString(res)

  private fun Button.drawableStartFromRes(@DrawableRes id: Int) {
    // Puts the icon in the left slot; the zeros clear any top, right and bottom drawables.
    this.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
  }

  fun setOnPlayToneClickedListener(listener: () -> Unit) {
    // The callback gets no state, so the caller must track it and report back through updateView.
    binding.playToneSwitch.setOnClickListener {
      listener()
    }
  }

  fun setOnPlayNoiseClickedListener(listener: () -> Unit) {
    binding.playNoiseButton.setOnClickListener {
      listener()
    }
  }

  fun initializeBinding() {
    binding = MimiContentTestExplanationBinding.bind(rootViewForViewBindings)
  }
}
