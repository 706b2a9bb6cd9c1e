/*
 * Setup step that warns about the phone, offers an explainer sheet and continues the flow from its
 * footer. onCreate casts the sections, then wires the content button to open the explainer and the
 * footer to advance. onFragmentCreated keeps a weak reference to the hosting fragment, and the
 * sheet is later shown in that fragment's child fragment manager. openExplainerDialog therefore
 * relies on onFragmentCreated having run first, since reading the unset lateinit reference throws.
 * onResume fires the appear event on every resume, and each opening of the explainer fires a
 * separate event.
 */
package io.mimi.sdk.testflow.steps.setup.absvol.greylist

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupPhoneMayNotBeSupportedAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.FooterSection
import io.mimi.sdk.ux.flow.view.Section
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

private fun buildGreylistedStepData(context: Context) = BaseSimpleStepData(
    data = SimpleStepData(
        toolbarData = ToolbarData(
            title = context.getString(R.string.mimi_flow_setup_title),
            isTitleVisible = true,
        ),
        headerText = context.getString(R.string.mimi_flow_setup_absvol_grey_listed_header),
        footerText = context.getString(R.string.mimi_generic_action_continue),
    ),
    subtitle = context.getString(R.string.mimi_flow_setup_absvol_grey_listed_message),
)

internal class PhoneGreyListedAbsVolStep(
    context: Context,
    private val trackTestSetupPhoneMayNotBeSupportedAppearUseCase: TrackTestSetupPhoneMayNotBeSupportedAppearUseCase,
    private val trackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase: TrackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase,
) : BaseSimpleStep(buildGreylistedStepData(context)) {

    override val contentSectionCls: KClass<SetUpPhoneGreylistedAbsVolContentSection> =
        SetUpPhoneGreylistedAbsVolContentSection::class

    private lateinit var contentSection: SetUpPhoneGreylistedAbsVolContentSection

    private lateinit var footerSection: FooterSection

    // Held weakly so the step does not keep a finished fragment alive. Once the fragment is
    // collected, get() returns null and the explainer simply does not open.
    private lateinit var fragment: WeakReference<Fragment>

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?,
    ) {
        super.onCreate(activity, header, content, footer)
        contentSection = content as SetUpPhoneGreylistedAbsVolContentSection
        footerSection = footer as FooterSection
        // Both setup calls use the sections assigned just above, so they must follow the casts.
        setupContentViews()
        setupFooterViews()
    }

    override fun onFragmentCreated(fragment: Fragment) {
        super.onFragmentCreated(fragment)
        this.fragment = WeakReference(fragment)
    }

    override fun onResume() {
        super.onResume()
        trackTestSetupPhoneMayNotBeSupportedAppearUseCase()
    }

    private fun setupContentViews() {
        contentSection.setupViews {
            openExplainerDialog()
        }
    }

    private fun setupFooterViews() {
        footerSection.onClick {
            // Advances through the flowCoordinator inherited from BaseSimpleStep, unlike the
            // blacklisted step, whose footer finishes the activity.
            flowCoordinator.jumpTo(FlowLocation.Next)
        }
    }

    private fun openExplainerDialog() {
        fragment.get()?.let { safeFragment ->
            GreylistExplainerBottomDialogFragment().apply {
                // Inside apply, tag is the new dialog's own tag, which is still null because the
                // fragment has not been added yet. The analytics call runs once per opened sheet.
                show(safeFragment.childFragmentManager, tag)
                trackTestSetupPhoneMayNotBeSupportedViewExplainerUseCase()
            }
        }
    }
}
