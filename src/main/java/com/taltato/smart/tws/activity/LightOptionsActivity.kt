/*
 * Shows four fixed LED colour choices and returns the chosen colour value to the caller. The
 * intent supplies a title, the current colour, a default colour and a type from 1 to 5 that picks
 * the hint text. Matching options are flagged before the adapter binds them. Tapping an unselected
 * row closes the screen at once with RESULT_OK and the value in the "color" extra; pressing back
 * returns that extra only if a pick was recorded. LightOptionResultContract wraps
 * StartActivityForResult for callers that launch this screen.
 */
package com.taltato.smart.tws.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.common.MultiTypeAdapter
import com.taltato.smart.common.result.ResultContractWrapper
import com.taltato.smart.tws.R
import com.taltato.smart.tws.databinding.ActivityLightOptionsBinding
import com.taltato.smart.tws.databinding.ItemLightOptionBinding
import com.taltato.smart.tws.model.LightOption
import common.app.base.util.CommonUtils

class LightOptionsActivity : BaseActivity() {
    private lateinit var binding: ActivityLightOptionsBinding
    companion object{
        private const val defaultValue = 0
    }
    private var selectedColor = 0

    /**
     * Built on first use in onInit; each option gets this activity plus a colour and a label
     * resource.
     */
    private val options: List<LightOption> by lazy {
        listOf(
            LightOption(-11795968, this, R.color.buds_color_red, R.string.box_led_color_red),
            LightOption(-10483200, this, R.color.buds_color_orange, R.string.box_led_color_orange),
            LightOption(-16179200, this, R.color.buds_color_green, R.string.box_led_color_green),
            LightOption(-16773056, this, R.color.buds_color_blue, R.string.box_led_color_blue)
        )
    }

    override fun onInit(savedInstancesState: Bundle?) {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this,R.layout.activity_light_options)
        val title = intent?.getStringExtra("title")
        // With a null intent these become null and match no option below; a missing extra gives 0.
        val color = intent?.getIntExtra("color", 0)
        val default = intent?.getIntExtra("default", 0)
        val type = intent?.getIntExtra("type", 0)
        binding.optionTitle.text = title
        binding.optionTitle.text = title
        // Any other type, including the default 0, leaves the hint as the layout defines it.
        when (type) {
            1 -> {
                binding.optionHint.text = getString(R.string.light_options_new_low)
            }
            2 -> {
                binding.optionHint.text = getString(R.string.light_options_new_medium)
            }
            3 -> {
                binding.optionHint.text = getString(R.string.light_options_new_high)
            }
            4 -> {
                binding.optionHint.text = getString(R.string.light_options_new_charging)
            }
            5 -> {
                binding.optionHint.text = getString(R.string.light_options_new_full_charging)
            }
        }

        // Each option's color is compared with the extras, and only the first match is flagged:
        // "default" marks the default option, "color" the current one.
        options.firstOrNull { it.color == default }?.defaultOption = true
        options.firstOrNull { it.color == color }?.isSelect = true
        binding.optionList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.optionList.adapter = MultiTypeAdapter(
            ItemLightOptionBinding::inflate,
            options
        ) { holder, item ->
            holder.binding.option = item
            holder.binding.colorView.backgroundTintList =
                ColorStateList.valueOf(item.value)
            holder.itemView.setOnClickListener {
                // A tap on the already selected row does nothing; any other row returns its value
                // and closes the screen, so the previous selection is never cleared.
                if (!item.isSelect) {
                    item.isSelect = true
                    selectedColor = item.value
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("color", selectedColor)
                    )
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // All four option values are nonzero, so 0 means nothing was picked; -1 equals RESULT_OK
        // and 0 equals RESULT_CANCELED.
        if (selectedColor != 0) {
            setResult(-1, Intent().putExtra("color", selectedColor))
        } else {
            setResult(0)
        }
        super.onBackPressed()
    }

    override fun onInitEvent() {
        binding.titleBar.back.setOnClickListener{onBackPressed()}
    }

    class LightOptionResultContract : ResultContractWrapper<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult())
}
