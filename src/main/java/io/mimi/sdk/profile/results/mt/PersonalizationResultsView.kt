/*
 * Custom view that shows personalization levels as animated sound-level bars with an optimal-sound
 * line, plus a disclaimer button. The layout is inflated in init. The view model is looked up
 * lazily from the view tree's ViewModelStoreOwner on first use, which is attach, detach or a
 * disclaimer tap. Attach and detach report results appear and disappear through the view model.
 */
package io.mimi.sdk.profile.results.mt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import io.mimi.sdk.core.model.personalization.PersonalizationLevelsItem
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiViewPersonalizationResultsBinding
import io.mimi.sdk.profile.results.shared.showDisclaimer
import io.mimi.sdk.ux.util.UiUtils

private const val ANIMATION_DURATION = 1000L

@Keep
class PersonalizationResultsView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Throws IllegalArgumentException if no ViewModelStoreOwner is found in the view tree. Because
     * it is lazy, the lookup waits until first use instead of running in the constructor.
     */
    private val viewModelProvider by lazy {
        findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it)
        } ?: throw IllegalArgumentException("ViewModelStoreOwner cannot be null")
    }

    private val viewModel by lazy {
        viewModelProvider.get(PersonalizationResultsViewModel::class.java)
    }

    private lateinit var binding: MimiViewPersonalizationResultsBinding

    init {
        setupViews()
    }

    private fun setupViews() {
        binding =
            MimiViewPersonalizationResultsBinding.inflate(LayoutInflater.from(context), this, true)
        with(UiUtils) {
            binding.disclaimerBtn.onTap {
                showResultsDisclaimer()
            }
        }
    }

    /**
     * Both views receive the same list. Only the bars animate, over ANIMATION_DURATION
     * milliseconds.
     */
    internal fun setPersonalizationLevels(levels: List<PersonalizationLevelsItem>) {
        binding.soundLevelBars.apply {
            this.levels = levels
            animateProgress(ANIMATION_DURATION)
        }
        binding.optimalSoundLine.levels = levels
    }

    /**
     * The first call here also triggers the lazy view model lookup. That lookup throws if no owner
     * is found.
     */
    override fun onAttachedToWindow() {
        viewModel.trackResultsAppear()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        viewModel.trackResultsDisappear()
        super.onDetachedFromWindow()
    }

    private fun showResultsDisclaimer() {
        showDisclaimer(
            title = context.getString(R.string.mimi_disclaimer_title),
            body = context.getString(R.string.mimi_disclaimer_body),
        )
        viewModel.trackResultDisclaimerAppear()
    }
}
