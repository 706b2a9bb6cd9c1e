/*
 * Shows a single-field edit dialog that is configured through chained setters before it appears.
 * Each setter stores its value either in a callback field or in the shared EditInputViewModel that
 * the layout binds to. When the content view is built, the dialog reads the view model once to
 * choose input filters and to remember the starting text. A TextWatcher then compares each edit
 * with that text and asks the optional predicate, switching the view model between unchanged,
 * normal and error states. Each button handler runs its callback, hides the keyboard and
 * dismisses, and onDismiss then runs the dismiss callback.
 */
package com.taltato.base.dialog.confirm

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.taltato.base.binding.EditTextInputFilter
import com.taltato.base.util.ext.closeSoftInput
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.showSoftInput
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseDialogFragment
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.EditInputDialogBinding

class EditInputDialog : BaseDialogFragment<EditInputDialogBinding>() {
    private var positiveAction: ((EditInputViewModel) -> Unit)? = null
    private var negativeAction: ((EditInputViewModel) -> Unit)? = null
    private var dismissAction: ((EditInputViewModel) -> Unit)? = null
    /**
     * Lives as long as the dialog and is bound to the layout as viewModel; every setter writes
     * into it, so the callbacks receive the same instance the layout shows.
     */
    val viewModel= EditInputViewModel()
    /**
     * Optional validity check for edited text; when it is null, any changed non-empty text counts
     * as valid.
     */
    internal var predicateAction:((String)->Boolean)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Binds the dialog itself as eventHandler, which gives the layout access to its public methods
     * such as onClickPositive and onClickNegative.
     */
    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig
            .setLayoutId(R.layout.edit_input_dialog)
            .addVariable(BR.viewModel,viewModel)
            .addVariable(BR.eventHandler,this)
    }

    /**
     * Reads maxLength, inputType, decimalNumber and content from the view model at this moment, so
     * setters called after the content is built change neither the filters nor the baseline text.
     */
    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        // Both the window and the root view are made transparent, so only the layout's own drawing
        // shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootBinding.apply {
            root.setBackgroundColor(Color.TRANSPARENT)
        }

        // Baseline for change detection, captured once here: with content "abc", typing back to
        // "abc" counts as unchanged.
        val content = viewModel.content.get()

        // After DELAY ms, moves the cursor to the end of any preset text and opens the keyboard on
        // the field.
        mBinding.input.postDelayed({
            mBinding.input.text?.apply {
                mBinding.input.setSelection(length)
            }
            mBinding.input.showSoftInput()
        }, DELAY)

        // A maxLength of zero or below, including the view model's default of -1, adds no length
        // limit.
        val lengthFilter = if(viewModel.maxLength > 0){
            InputFilter.LengthFilter(viewModel.maxLength)
        }else{
            null
        }

        // Only an exact TYPE_CLASS_TEXT skips the number filter; the float type's combined flags,
        // the plain number type and the unset default 0 all fall into the numeric branch.
        when(viewModel.inputType.get()){
            InputType.TYPE_CLASS_TEXT->{
                if(lengthFilter != null){
                    mBinding.input.filters = arrayOf(lengthFilter)
                }else{
                    // An empty array clears any filters the field already had.
                    mBinding.input.filters = arrayOf()
                }
            }
            else ->{
                // 默认为number类型
                if(lengthFilter != null){
                    // The number filter is built with decimalNumber, which stays 0 unless
                    // setFloatInputType set it.
                    mBinding.input.filters = arrayOf(
                        EditTextInputFilter(viewModel.decimalNumber),
                        lengthFilter
                    )
                }else{
                    mBinding.input.filters = arrayOf(
                        EditTextInputFilter(viewModel.decimalNumber)
                    )
                }
            }
        }
        // The positive button starts disabled, since nothing has been edited yet.
        viewModel.showUnChangeStatus()
        mBinding.input.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text, or text equal to the baseline, disables the positive button. With
                // baseline "abc", the text "abd" goes to the predicate: normal if it returns true,
                // error if false.
                if(content == s.toString() || s.toString().isEmpty()){
                    viewModel.showUnChangeStatus()
                }else{
                    // With no predicate the apply block is skipped and the elvis branch shows the
                    // normal state; otherwise apply returns the non-null lambda, so the elvis
                    // branch is not reached.
                    predicateAction?.apply {
                        if(this(s.toString())){
                            viewModel.showNormalStatus()
                        }else{
                            viewModel.showErrorStatus()
                        }
                    }?:viewModel.showNormalStatus()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun onStart() {
        super.onStart()
        // Leaves WINDOW_WIDTH dp of margin in total: a 1080 px screen at density 3 loses 144 px,
        // giving a 936 px wide window.
        val windowWidth = ScreenUtils.getScreenWidth() - mBinding.root.context.dp2px(WINDOW_WIDTH)
        dialog?.window?.setLayout(windowWidth,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    /**
     * Calls the positive callback before dismissing, so it sees the view model as it is. Closing
     * the keyboard is wrapped in runCatching, so a failure there does not stop the dismissal.
     */
    fun onClickPositive(){
        positiveAction?.invoke(viewModel)
        runCatching { mBinding.input.closeSoftInput() }
        super.dismiss()
    }

    /**
     * Same order as onClickPositive, but with the negative callback; the dismiss callback can then
     * also run from onDismiss.
     */
    fun onClickNegative(){
        negativeAction?.invoke(viewModel)
        runCatching { mBinding.input.closeSoftInput() }
        super.dismiss()
    }

    /**
     * Writes the inherited cancelAble flag; like every setter here, it returns the same dialog for
     * chaining.
     */
    fun setCancelAble(cancel:Boolean):EditInputDialog{
        this.cancelAble = cancel
        return this@EditInputDialog
    }

    fun setPredicateAction(predicate:(name:String)->Boolean):EditInputDialog{
        this.predicateAction = predicate
        return this@EditInputDialog
    }

    fun setPositiveAction(action:(viewModel:EditInputViewModel)->Unit):EditInputDialog{
        this.positiveAction = action
        return this@EditInputDialog
    }

    fun setNegativeAction(action:(viewModel:EditInputViewModel)->Unit):EditInputDialog{
        this.negativeAction = action
        return this@EditInputDialog
    }

    fun setDismissAction(action:(viewModel:EditInputViewModel)->Unit):EditInputDialog{
        this.dismissAction = action
        return this@EditInputDialog
    }

    fun setTitle(title:String):EditInputDialog{
        viewModel.title.set(title)
        return this@EditInputDialog
    }

    fun setMaxLength(len:Int):EditInputDialog{
        viewModel.maxLength = len
        return this@EditInputDialog
    }

    /**
     * Sets the text the field starts with, which onInitContentBinding later captures as the
     * unchanged baseline; null is accepted.
     */
    fun setContent(content:String?):EditInputDialog{
        viewModel.content.set(content)
        return this@EditInputDialog
    }

    fun setPositiveText(text:String):EditInputDialog{
        viewModel.positionBtn.set(text)
        return this@EditInputDialog
    }

    fun setNegativeText(text:String):EditInputDialog{
        viewModel.negativeBtn.set(text)
        return this@EditInputDialog
    }

    fun setErrorText(text:String):EditInputDialog{
        viewModel.errorText.set(text)
        return this@EditInputDialog
    }

    /**
     * Controls whether the error text stays visible in the unchanged and normal states; the error
     * state shows it regardless.
     */
    fun setErrorTipsForeverShow(show: Boolean):EditInputDialog{
        viewModel.errorTipsForeverShow = show
        return this@EditInputDialog
    }

    // 浮点型输入类型
    fun setFloatInputType(decimalNumber: Int):EditInputDialog{
        // decimalNumber only reaches the number filter, so it takes effect only if set before the
        // dialog's content is built.
        viewModel.floatInputType()
        viewModel.decimalNumber = decimalNumber
        return this@EditInputDialog
    }

    // 整型输入类型
    fun setNumberInputType():EditInputDialog{
        viewModel.numberInputType()
        return this@EditInputDialog
    }

    // 文本类型
    fun setTextInputType():EditInputDialog{
        viewModel.textInputType()
        return this@EditInputDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs here, so the dismiss callback follows a button callback when a button closes the
        // dialog, and it also runs on dismissals that do not come from a button.
        dismissAction?.invoke(viewModel)
        runCatching { mBinding.input.closeSoftInput() }
        super.onDismiss(dialog)
    }

    companion object{
        const val WINDOW_WIDTH = 48f
        const val DELAY = 300L

        /**
         * Attaches an empty arguments bundle; all configuration comes from the chained setters
         * instead.
         */
        fun newInstance(): EditInputDialog {
            val args = Bundle()
            val fragment = EditInputDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
