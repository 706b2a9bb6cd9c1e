/*
 * Lets the user pick news types for the AI news home-screen widget, either when opened from inside
 * the app or when a widget host opens it for a placed widget. onResume picks the path: the app
 * path checks the terms agreement and loads the saved config, while the widget path first requires
 * a logged-in user and a bound device and otherwise offers a jump into the Flutter app. The
 * header's right label doubles as state, because it shows the save text only when saving is
 * allowed, and rightLabelClickEvent acts only on that text. Saving stores the config through
 * NewsViewModel and reports events, then pins a new widget or binds the host's widget id before
 * finishing.
 */
package com.taltato.smart.widgets.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.NewsWidgetConfigActivityBinding
import com.taltato.earbase.control.entity.ControlRadius
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.nt_ear.NtFlutterSharedPreference
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.smart.widgets.entity.NewsType
import unnamed.FlutterRoute

class NewsConfigActivity : BaseActivity<NewsWidgetConfigActivityBinding>() {
    companion object {
        /**
         * Boolean intent extra that selects the in-app creation path; when the extra is missing,
         * the widget-host path runs.
         */
        const val NEWS_BY_APP_START = "NEWS_BY_APP_START"
    }

    private var appCreate = false //是否从app创建卡片
    private var accountModel = ConfirmMsgViewModel()
    private var notDeviceModel = ConfirmMsgViewModel()
    private lateinit var newsViewModel: NewsViewModel
    /**
     * Makes the terms dialog open at most once per activity instance, even though onResume can
     * reach checkHasAgreement many times.
     */
    private var hasShow = false
    private var isClickSave = false //是否点击了保存
    /**
     * Read from the "needConfig" extra; when true, saving ignores the intent's widget id and uses
     * the first news widget id that NewsPlayerManager reports.
     */
    private var needConfig = false

    override fun createContentConfig(contentConfig: BaseConfig) {
        newsViewModel = ViewModelProvider(this).get(NewsViewModel::class.java)
        contentConfig.setLayoutId(R.layout.news_widget_config_activity)
            .addVariable(BR.eventHandler, this)
        isClickSave = false
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setSubTitle(
            getString(
                R.string.news_setup_title,
                getString(R.string.ai_news)
            )
        )
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        initDialogModel()
        appCreate = intent.getBooleanExtra(NEWS_BY_APP_START, false)
        needConfig = intent.getBooleanExtra("needConfig", false)
        // Marks the ends of the list: three types get HEAD, unchanged, END; a single type gets
        // only HEAD, because the else-if is never reached for index 0.
        newsViewModel.typeList.forEachIndexed { index, newsType ->
            if (index == 0) {
                newsType.direction = ControlRadius.HEAD
            } else if (index == newsViewModel.typeList.size - 1) {
                newsType.direction = ControlRadius.END
            }
        }
        // The item layout gets this activity as its event handler, so tapping an item calls
        // selectType.
        mBinding.typeRyc.adapter = CommonBindingAdapter.Builder<NewsType>()
            .setEventHandler(this)
            .setLayoutId(R.layout.news_type_item)
            .setDataList(newsViewModel.typeList)
            .build()

    }

    private fun initDialogModel() {
        accountModel.title.set(getString(R.string.account_request))
        accountModel.msg.set(getString(R.string.news_play_body))
        accountModel.positionBtn.set(getString(R.string.user_login))
        accountModel.negativeBtn.set(getString(R.string.cancel))

        notDeviceModel.title.set(getString(R.string.news_need_device))
        notDeviceModel.msg.set(getString(R.string.news_need_device_msg, getString(R.string.ai_news)))
        notDeviceModel.positionBtn.set(getString(R.string.news_set_up))
        notDeviceModel.negativeBtn.set(getString(R.string.cancel))
    }

    private fun showAccountDialog() {
        mBinding.rycTitle.post {
            // The positive button opens the Flutter app at the news settings route and dismisses
            // the dialog; the negative button closes this activity.
            showConfirmMsgDialog(accountModel, {
                widgetGotoApp()
                alertConfirmDialog?.dismiss()
            }, {
                finish()
            })
        }
    }

    //显示没有devices
    private fun showNeedDeviceDialog() {
        mBinding.rycTitle.post {
            // Same button wiring as the account dialog.
            showConfirmMsgDialog(
                notDeviceModel,
                {
                    widgetGotoApp()
                    alertConfirmDialog?.dismiss()
                },
                {
                    finish()
                }
            )
        }
    }

    private fun widgetGotoApp() {
        // Flags read by the Flutter side on arrival; routeIndex picks the news report detail
        // screen.
        val bundle = Bundle()
        bundle.putInt("source", 1)
        bundle.putBoolean("routeReplace", true)
        bundle.putBoolean("selectDevice", false)
        bundle.putBoolean("pushLoginDialog", true)
        bundle.putInt(
            "routeIndex",
            FlutterRoute.SETTINGS_NEWS_REPORT_DETAIL.raw
        )

        FlutterRouterManager.get().toFlutterHomePage(this, bundle)
    }


    override fun onResume() {
        super.onResume()
        // Posted to the view's message queue so the checks and dialogs run after onResume returns.
        mBinding.rycTitle.post {
            if (appCreate) {
                checkHasAgreement()
                newsViewModel.initLoginConfig()
                val select = newsViewModel.typeList.find { it.isSelected.get() == true }
                if (select != null) {
                    actionBarBinding.headerBar.rightLabel.text = getString(R.string.autofill_save_yes)
                } else {
                    actionBarBinding.headerBar.rightLabel.text = ""
                }
            }else {
                // The ViewModel keeps the id across recreation, so the intent is read only while
                // the id is still 0; a missing extra yields INVALID_APPWIDGET_ID, which is 0, so
                // the intent is read again on the next resume.
                if (newsViewModel.widgetId == 0) {
                    newsViewModel.widgetId = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID
                    )
                }
                checkCondition()
            }
        }
    }

    private fun checkCondition() {
        // An empty stored user info string counts as logged out.
        if (NtFlutterSharedPreference.getUserInfo().isEmpty()) {
            showAccountDialog()
            return
        }
        // hasDevice answers through a callback; the config, agreement check and label are only set
        // up once a device is confirmed.
        newsViewModel.hasDevice {
            if (it) {
                newsViewModel.initLoginConfig()
                checkHasAgreement()
                val select = newsViewModel.typeList.find { it.isSelected.get() == true }
                if (select != null) {
                    actionBarBinding.headerBar.rightLabel.text = getString(R.string.autofill_save_yes)
                } else {
                    actionBarBinding.headerBar.rightLabel.text = ""
                }
            }else {
                showNeedDeviceDialog()
            }
        }
    }

    private fun checkHasAgreement() {
        // While the agreement flag is unset, the terms dialog asks once; accepting stores the
        // flag, and declining closes the activity.
        if (!NtFlutterSharedPreference.getNewsAgreementKey(this)) {
            mBinding.rycTitle.post {
                if (!hasShow) {
                    hasShow = true
                    val show = NewsTermsDialog.newInstance()
                    show.show(supportFragmentManager, "") {
                        if (it) {
                            NtFlutterSharedPreference.setNewsAgreementKey(this, true)
                        } else {
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the selection; the save label then appears only if alreadyCreate passes and
     * hasDevice reports a device, otherwise it is cleared, which disables saving.
     */
    public fun selectType(type: NewsType) {
        type.isSelected.set(!(type.isSelected.get() ?: false))
        if (newsViewModel.alreadyCreate(this)) {
            newsViewModel.hasDevice {
                if (it) {
                    actionBarBinding.headerBar.rightLabel.text =
                        getString(R.string.autofill_save_yes)
                } else {
                    actionBarBinding.headerBar.rightLabel.text = ""
                }
            }
        } else {
            actionBarBinding.headerBar.rightLabel.text = ""
        }
    }

    //创建一个新闻卡片
    private fun appCreateWidget() {
       // Asks the launcher to pin an AiNewsWidgets widget, with no extras and no success callback.
       getSystemService(android.appwidget.AppWidgetManager::class.java)!!.requestPinAppWidget(ComponentName(this, AiNewsWidgets::class.java), null, null)
    }


    override fun rightLabelClickEvent() {
        // The label text is the gate, so an empty label makes the click do nothing.
        if (actionBarBinding.headerBar.rightLabel.text == getString(R.string.autofill_save_yes)) {
            newsViewModel.saveConfig()
            AppBuriedPointUtils.reportNewsData(newsViewModel.createEventList())
            if (appCreate) { //从app启动
              appCreateWidget()
            } else {
                if (needConfig) {
                    // Falls back to 0 when no news widget id exists, which then skips binding.
                    newsViewModel.widgetId = NewsPlayerManager.getNewsAllWidgetIds(this)?.firstOrNull() ?: 0
                }
                // Only a nonzero id is bound and returned with RESULT_OK; with id 0, no result is
                // set here.
                if (newsViewModel.widgetId != 0){
                    AiNewsWidgets.createWidget(this, newsViewModel.widgetId)
                    val intent = Intent()
                    intent.putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        newsViewModel.widgetId
                    )
                    setResult(RESULT_OK, intent)
                }
            }
            // Finishes on every save path, including when nothing was bound.
            finish()
        }
    }
}
