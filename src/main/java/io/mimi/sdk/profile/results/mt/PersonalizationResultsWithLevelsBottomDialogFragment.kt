/*
 * Shows a full-height bottom sheet listing personalization results for a list of levels, with a
 * close button. The levels travel through the fragment arguments: `instance` stores them with the
 * shared bundler, and `onViewCreated` reads them back and hands them to the
 * `PersonalizationResultsView` inside the inflated layout. Dismissing the sheet, by the close
 * button or otherwise, runs the callback last set through `setOnDismissListener` before the base
 * dismissal handling.
 */
package io.mimi.sdk.profile.results.mt

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.mimi.sdk.core.model.personalization.PersonalizationLevelsItem
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentDialogBottomPersonalizationResultsBinding
import io.mimi.sdk.profile.results.mt.personalization.PersonalizationLevelsBundler
import io.mimi.sdk.profile.utils.rootViewForViewBindings
import io.mimi.sdk.ux.util.UiUtils.onTap
import io.mimi.sdk.ux.widget.BaseBottomSheetDialogFragment

class PersonalizationResultsWithLevelsBottomDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Defaults to a no-op, so `onDismiss` can call it without a null check.
     */
    private var onDismissFun: () -> Unit = { }

    override val fullHeight: Boolean
        get() = true

    /**
     * Rebuilt from the arguments on each read; `requireArguments` throws if the fragment was
     * created without arguments, so it must be built through `instance`.
     */
    private val personalizationLevels: List<PersonalizationLevelsItem>
        get() = personalizationLevelsBundler.getValue(requireArguments(), EXTRA_PERSONALIZATION_LEVELS)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // The base view is cast to `ViewGroup` and the layout is attached into it, so the
            // returned view is the base container holding the content.
            inflater.inflate(R.layout.mimi_fragment_dialog_bottom_personalization_results, this as ViewGroup, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PersonalizationResultsView>(R.id.ctPersonalizationResultsView)!!
            .setPersonalizationLevels(personalizationLevels)

        with(MimiFragmentDialogBottomPersonalizationResultsBinding.bind(view.rootViewForViewBindings)) {
            closeBtn.onTap {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the base class finishes the dismissal.
        onDismissFun()
        super.onDismiss(dialog)
    }

    /**
     * Replaces any earlier callback; calling it with no argument resets it to a no-op.
     */
    fun setOnDismissListener(dismissFun: () -> Unit = {}) {
        onDismissFun = dismissFun
    }

    companion object {
        private const val EXTRA_PERSONALIZATION_LEVELS = "extra_personalization_levels"
        /**
         * The same bundler and key must be used for writing and reading, because the values are
         * nested under that key.
         */
        private val personalizationLevelsBundler = PersonalizationLevelsBundler()

        fun instance(
            personalizationLevels: List<PersonalizationLevelsItem>
        ): PersonalizationResultsWithLevelsBottomDialogFragment {
            return PersonalizationResultsWithLevelsBottomDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        personalizationLevelsBundler.putValue(this, EXTRA_PERSONALIZATION_LEVELS, personalizationLevels)
                    }
                }
        }
    }
}
