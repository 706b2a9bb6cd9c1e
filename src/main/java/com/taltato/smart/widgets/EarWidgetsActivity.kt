/*
 * Sets up the configuration screen for an ear widget: it lists devices, lets the user pick one,
 * and paints matching ear and case images. onInit creates the view model, binds the layout, and
 * stores the widget id from the launching intent. If the repository still needs setup, it opens
 * FirstAppActivity. It then fills the device list from pendingList and calls refreshSelection.
 * onInitEvent wires the header and container clicks, and onInitViewModel observes the connection
 * and enabled state. Both lateinit fields are assigned only in onInit, so every other method here
 * must run after it.
 */
package com.taltato.smart.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltato.base.BuildConfig
import com.taltato.base.util.Logger
import com.taltato.smart.adapter.BindingAdapter
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.base.model.DeviceItem
import com.taltato.smart.index.activity.FirstAppActivity
import com.taltato.smart.widgets.databinding.DeviceItemBinding
import com.taltato.smart.widgets.databinding.EarWidgetConfigBinding
import common.app.base.util.CommonUtils

class EarWidgetsActivity : BaseActivity() {

    companion object {
        /**
         * Fallback value stored in widgetCount when the launching intent carries no
         * EXTRA_APPWIDGET_ID.
         */
        const val DEFAULT_ID = 0
    }

    /**
     * Assigned in onInit; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EarWidgetsViewModel

    lateinit var binding: EarWidgetConfigBinding

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        // The local copy is what the adapter lambda below captures, so each bind reads this same
        // instance.
        val viewModel = ViewModelProvider(this)[EarWidgetsViewModel::class.java]
        this.viewModel = viewModel
        viewModel.let {
            // Copies the repository's nightMode into the observable field before the layout is
            // bound, so the first binding pass already sees it.
            it.nightModLiveData.set(it.repository.nightMode)
        }
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        val binding=DataBindingUtil.setContentView<EarWidgetConfigBinding>(this, R.layout.ear_widget_config_activity)
        this.binding=binding
        binding.setViewModel(viewModel)
        // The widget id is stored under widgetCount as it stands.
        viewModel.widgetCount=intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, DEFAULT_ID)
        val noWidget=viewModel.repository.needsSetup()
        // Launching FirstAppActivity does not finish this activity, so the rest of the setup still
        // runs underneath it.
        if (noWidget) {
            startActivity(Intent(this, FirstAppActivity::class.java).putExtra("widget", true))
        }
        binding.deviceList.apply {
            if (BuildConfig.DEBUG) {
                Logger.debugView(this)
            }
            layoutManager = LinearLayoutManager(context)

            // Binds each pendingList entry. deviceType 1 picks the black icon, 2 the white one,
            // and anything else, including a null device, the default. The dark variant is used
            // whenever hasPermission() is true. The checkbox mirrors selection.selected. Each bind
            // installs a fresh ItemClickListener holding the holder, this activity, the list and
            // the adapter.
            adapter = BindingAdapter(DeviceItemBinding::inflate, viewModel.pendingList) { adapter, holder, deviceItem ->
                val binding=holder.binding

                when (deviceItem.device?.deviceType) {
                    1 -> {
                        binding.icon.setImageResource(if (viewModel.hasPermission()) R.drawable.dark_black_right_ear else R.drawable.light_black_right_ear)
                    }

                    2 -> {
                        binding.icon.setImageResource(if (viewModel.hasPermission()) R.drawable.dark_white_right_ear else R.drawable.light_white_right_ear)
                    }

                    else -> {
                        binding.icon.setImageResource(if (viewModel.hasPermission()) R.drawable.dark_default_right_ear else R.drawable.light_default_right_ear)
                    }
                }
                binding.title.text = deviceItem.displayName()
                val isSelection = deviceItem.selection.selected
                binding.checkBox.isChecked = isSelection
                with(binding.container) {
                    val itemClickListener = ItemClickListener(holder, this@EarWidgetsActivity, this@apply, adapter)
                    setOnClickListener(itemClickListener)
                }
            }
            // Forces a full rebind once the adapter is attached.
            adapter?.notifyDataSetChanged()
        }
        // Runs after the list is set up, so the large images start from whatever item is already
        // selected in pendingList.
        refreshSelection()
    }

    override fun onInitEvent() {
        super.onInitEvent()

        val actionBackView = binding.actionView.back
        actionBackView.setOnClickListener(BackClickListener(this))
        // These binding fields are nullable, so a listener is attached only when the layout in use
        // contains that view.
        binding.titleText?.let {
            it.setOnClickListener(TitleClickListener(this))
        }
        binding.leftEarContainer?.let {
            it.setOnClickListener(LeftEarClickListener(this))
        }
        binding.rightEarContainer?.let {
            it.setOnClickListener(RightEarClickListener(this))
        }
        binding.caseContainer?.let {
            it.setOnClickListener(CaseClickListener(this))
        }
        binding.confirmContainer?.let {
            it.setOnClickListener(ConfirmClickListener(this))
        }
    }

    override fun onInitViewModel() {
        super.onInitViewModel()

        viewModel.let {
            it.connectedLiveData?.observe(this, ConnectedObserver(this))
            it.enabledLiveData?.observe(this, EnabledObserver(this))
        }
        // Registered after the observers so the view model also receives this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The popup is considered only when the window gains focus and the notification listener
        // is off. Setting isRefreshing first stops later focus changes from creating another
        // popup, and nothing here resets it.
        if (hasFocus && !viewModel.isRefreshing && !viewModel.isNotificationListenerEnabled()) {
            viewModel.isRefreshing = true
            val popup = NotificationPopup(viewModel)
            if (!popup.shown) {
                with(popup) {
                    shown = true
                    // The content view and buttons are built only when the popup has no window
                    // yet. The layout is inflated with no parent, and the window then fills the
                    // whole screen.
                    if (popupWindow == null) {
                        contentView =
                            this@EarWidgetsActivity.layoutInflater.inflate(R.layout.notification_window, null, false)
                        cancel = contentView?.findViewById(R.id.cancel)
                        ok = contentView?.findViewById(R.id.ok)
                        cancel?.setOnClickListener(CancelClickListener(this))
                        ok?.setOnClickListener(OkClickListener(this, this@EarWidgetsActivity))
                        popupWindow =
                            PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    val decorView = this@EarWidgetsActivity.window.decorView
                    // Centers the full-screen popup over the decor view with no offset.
                    popupWindow?.showAtLocation(decorView, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    /**
     * Restyles the backgrounds and then redraws the large images for the current pick. When
     * hasPermission() is true, the night backgrounds are used. It looks for the first selected
     * entry in pendingList, which yields null if the list is null or nothing is selected.
     */
    fun refreshSelection() {
        if (viewModel.hasPermission()) {
            binding.earLayout?.setBackgroundResource(R.drawable.ear_layout_view_night_bg)
            binding.leftCircle?.setBackgroundResource(R.drawable.widget_config_circle_night_bg)
            binding.rightCircle?.setBackgroundResource(R.drawable.widget_config_circle_night_bg)
            binding.caseCircle?.setBackgroundResource(R.drawable.widget_config_circle_night_bg)

        } else {
            binding.earLayout?.setBackgroundResource(R.drawable.ear_layout_view_bg)
            binding.leftCircle?.setBackgroundResource(R.drawable.widget_config_circle_bg)
            binding.rightCircle?.setBackgroundResource(R.drawable.widget_config_circle_bg)
            binding.caseCircle?.setBackgroundResource(R.drawable.widget_config_circle_bg)
        }
      val selection = viewModel.pendingList?.firstOrNull { it.selection.selected }
      updateEarImages(selection)
    }

    /**
     * Picks the left ear, right ear and case drawables as one set. deviceType 1 maps to black, 2
     * to white, and any other value or a null selection maps to default. hasPermission() chooses
     * dark over light. For example, a selection with deviceType 2 and no permission gets
     * light_white_left_ear, light_white_right_ear and light_white_case.
     */
    fun updateEarImages(selection: DeviceItem?) {
        if (selection == null) {
            if (viewModel.hasPermission()) {
                binding.leftEar.setBackgroundResource(R.drawable.dark_default_left_ear)
                binding.rightEar.setBackgroundResource(R.drawable.dark_default_right_ear)
                binding.caseView.setBackgroundResource(R.drawable.dark_default_case)
            } else {
                binding.leftEar.setBackgroundResource(R.drawable.light_default_left_ear)
                binding.rightEar.setBackgroundResource(R.drawable.light_default_right_ear)
                binding.caseView.setBackgroundResource(R.drawable.light_default_case)
            }
        }
        // A null selection also reaches the else branch below, which sets the same default set
        // again.
        when (selection?.device?.deviceType) {
            1 -> {
                if (viewModel.hasPermission()) {
                    binding.leftEar.setBackgroundResource(R.drawable.dark_black_left_ear)
                    binding.rightEar.setBackgroundResource(R.drawable.dark_black_right_ear)
                    binding.caseView.setBackgroundResource(R.drawable.dark_black_case)
                } else {
                    binding.leftEar.setBackgroundResource(R.drawable.light_black_left_ear)
                    binding.rightEar.setBackgroundResource(R.drawable.light_black_right_ear)
                    binding.caseView.setBackgroundResource(R.drawable.light_black_case)
                }
            }

            2 -> {
                if (viewModel.hasPermission()) {
                    binding.leftEar.setBackgroundResource(R.drawable.dark_white_left_ear)
                    binding.rightEar.setBackgroundResource(R.drawable.dark_white_right_ear)
                    binding.caseView.setBackgroundResource(R.drawable.dark_white_case)
                } else {
                    binding.leftEar.setBackgroundResource(R.drawable.light_white_left_ear)
                    binding.rightEar.setBackgroundResource(R.drawable.light_white_right_ear)
                    binding.caseView.setBackgroundResource(R.drawable.light_white_case)
                }
            }

            else -> {

                if (viewModel.hasPermission()) {
                    binding.leftEar.setBackgroundResource(R.drawable.dark_default_left_ear)
                    binding.rightEar.setBackgroundResource(R.drawable.dark_default_right_ear)
                    binding.caseView.setBackgroundResource(R.drawable.dark_default_case)
                } else {
                    binding.leftEar.setBackgroundResource(R.drawable.light_default_left_ear)
                    binding.rightEar.setBackgroundResource(R.drawable.light_default_right_ear)
                    binding.caseView.setBackgroundResource(R.drawable.light_default_case)
                }
            }
        }
    }


}
