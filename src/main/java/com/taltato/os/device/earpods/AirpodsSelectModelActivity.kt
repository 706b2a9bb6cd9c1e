/*
 * Shows a list of pods models and lets the user mark one as selected. onInit reads the device
 * address and a model id from the intent extras, has the view model build one item per model, and
 * binds that item list to the recycler view with this activity as the rows' event handler. A row
 * click goes through onClickSelect to the view model, which flips the observable selected flags in
 * place. Whatever id the view model holds when the screen closes is returned as the result under
 * KEY_MODEL_ID.
 */
package com.taltato.os.device.earpods

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.OsSelectModelActivityBinding

class AirpodsSelectModelActivity : BaseActivity<OsSelectModelActivityBinding>() {

    lateinit var adapter: CommonBindingAdapter<AirpodsItemViewModel>

    lateinit var viewModel: AirpodsSelectModelViewModel

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.os_device_select_model))
    }

    override fun isSystemPage(): Boolean {
        return true
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        // onInit, onClickSelect and finish all read viewModel, and a lateinit property throws if
        // it is read before this assignment.
        viewModel = ViewModelProvider(this).get(AirpodsSelectModelViewModel::class.java)
        contentConfig.setLayoutId(R.layout.os_select_model_activity)
    }

    override fun onInitActionBinding(rootBinding: BaseActivityBinding) {
        super.onInitActionBinding(rootBinding)
        rootBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.os_background
            )
        )
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        mBinding.rvSelectModel.layoutManager = LinearLayoutManager(this)
        // Missing extras become empty strings; an empty model id makes the view model look the id
        // up in the cache by this address instead.
        val macAddress = intent.extras?.getString("device_address") ?: ""
        val modelId = intent.extras?.getString("KEY_MODEL_ID") ?: ""
        viewModel.getModelItem(macAddress, modelId)
        // The adapter gets the same list object the view model filled, so later changes to its
        // items show up without copying.
        adapter = CommonBindingAdapter(
            CommonBindingAdapter.Builder<AirpodsItemViewModel>()
                .setLayoutId(R.layout.os_select_model_item)
                .setEventHandler(this)
                .setDataList(viewModel.modelItems)
        )
        mBinding.rvSelectModel.adapter = adapter
    }

    /**
     * Selection only changes observable fields on the existing items, so the bound rows update
     * without an adapter notify.
     */
    fun onClickSelect(itemViewModel: AirpodsItemViewModel) {
        viewModel.updateSelected(itemViewModel)
    }

    /**
     * Every close that goes through finish reports RESULT_OK, even when nothing was picked; the
     * extra is then the incoming id, the cached one, or null when the cache had no entry.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("KEY_MODEL_ID", viewModel.mModelId)
        setResult(RESULT_OK,intent)
        super.finish()
    }
}
