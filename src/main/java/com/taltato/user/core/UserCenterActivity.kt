/*
 * Runs the sign-in and sign-up flow in one activity, showing one step fragment at a time based on
 * an integer state held in UserCenterModel. Any call to model.postState goes through the state
 * observer, which shows that step's fragment and hides the previous one. onBackPressed maps each
 * step to its earlier one and raises isBackPressed first, so the observer uses the closing
 * animations and then clears the flag. Public methods slide a snack bar in from above the content,
 * toggle the progress bar and open the network error screen. onActivityResult hands results to the
 * user strategy from UserManager.
 */
package com.taltato.user.core

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.taltato.user.R
import com.taltato.user.UserManager
import com.taltato.user.core.login.ForgetPasswordFragment
import com.taltato.user.core.login.PasswordFragment
import com.taltato.user.core.login.ResetPasswordResultFragment
import com.taltato.user.core.login.UserNameFragment
import com.taltato.user.core.signup.CreatePasswordFragment
import com.taltato.user.core.signup.RegisterFragment
import com.taltato.user.core.signup.VerifyCodeFragment
import com.taltato.user.core.strategy.AbsUserStrategy
import com.taltato.user.core.strategy.GoogleStrategy
import com.taltato.user.databinding.ActivityUserCenterBinding
import com.google.android.material.animation.AnimationUtils
import common.app.base.util.CommonUtils

/**
 * Timings in milliseconds; the out duration times ten (3000 ms) is also how long a shown snack bar
 * waits before sliding back up.
 */
private const val ANIMATION_IN_DURATION = 200
private const val ANIMATION_OUT_DURATION = 300
/**
 * MeasureSpec keeps its size in the low 30 bits, so (1 shl 30) - 1 is the largest size it can
 * hold, which lets the snack bar measure with no real limit.
 */
private const val MEASURE_SPEC = 30
const val SHOW_FRAGMENT = "show_fragment"
const val SHOW_FRAGMENT_ARGS = "fragment_args"
const val SHOW_FRAGMENT_TITLE_RES = "title_res"
const val SHOW_FRAGMENT_TITLE_STRING = "title_str"
/**
 * Bundle keys written in onSaveInstanceState and read back in onCreate.
 */
private const val SAVED_STATE = "state"
private const val SAVED_USER = "user"
private const val SAVED_NEW_USER = "new_user"

class UserCenterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUserCenterBinding
    private lateinit var model: UserCenterModel
    /**
     * The fragment shown now; configFragment hides it when it shows the next step, and compares
     * against it to skip repeated states.
     */
    private var lastFragment: Fragment? = null
    private var firstEnter = false
    /**
     * Each step fragment is built on first use, or taken from the fragment manager when one of its
     * exact class survived recreation, so no second copy is added.
     */
    private val loginFragment: UserNameFragment by lazy {
        restored() ?: UserNameFragment()
    }

    private val loginPasswordFragment: PasswordFragment by lazy {
        restored() ?: PasswordFragment()
    }

    private val signFragment: RegisterFragment by lazy {
        restored() ?: RegisterFragment()
    }

    private val signCreatePasswordFragment: CreatePasswordFragment by lazy {
        restored() ?: CreatePasswordFragment()
    }

    private val signVerificationFragment: VerifyCodeFragment by lazy {
        restored() ?: VerifyCodeFragment()
    }

    private val forgotPasswordFragment: ForgetPasswordFragment by lazy {
        restored() ?: ForgetPasswordFragment()
    }

    private val forgotPasswordResultFragment: ResetPasswordResultFragment by lazy {
        restored() ?: ResetPasswordResultFragment()
    }

    private lateinit var connectManager: ConnectivityManager
    private lateinit var networkCallback: NetworkCallback

    class NetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }
    }

    /**
     * Cached snack bar offset: the negative of its measured height, with 0 meaning not measured
     * yet.
     */
    @Volatile
    private var transitionTopY = 0
    /**
     * True from the start of the slide-in until the slide-out ends; while true, showSnackBar
     * ignores every call, including hide requests.
     */
    @Volatile
    private var snackBarShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_user_center)
        model = ViewModelProvider(this)[UserCenterModel::class.java]
        connectManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkCallback()
        // registerDefaultNetworkCallback exists only from API 24, and onDestroy uses the same
        // check, so it only unregisters what was registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectManager.registerDefaultNetworkCallback(networkCallback)
        }
        firstEnter = true
        // Keep the content below the system status bar
        val mainContent: FrameLayout = binding.mainContent
        val contentResources = mainContent.resources
        // getIdentifier returns 0 when the platform dimension is not found, and the top padding
        // then falls back to 0.
        val identifier = contentResources.getIdentifier("status_bar_height", "dimen", "android")
        mainContent.updatePadding(
            top = if (identifier > 0) contentResources.getDimensionPixelSize(identifier) else 0
        )
        // After process death the model is new: the step and the accounts typed so far come back
        // from the saved state. After a configuration change the model still holds them.
        if (savedInstanceState != null && model.state.value == null) {
            model.user.set(savedInstanceState.getParcelable(SAVED_USER))
            model.newUser.set(savedInstanceState.getParcelable(SAVED_NEW_USER))
        }
        launchFragment()
        // Posted after the observer is attached so the first state shows the username step, or the
        // step that a recreated activity was on.
        model.postState(savedInstanceState?.getInt(SAVED_STATE) ?: UserCenterModel.LOGIN)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null state is not written, so restoring it gives LOGIN through the 0 default of
        // getInt.
        model.state.value?.let { outState.putInt(SAVED_STATE, it) }
        outState.putParcelable(SAVED_USER, model.user.get())
        outState.putParcelable(SAVED_NEW_USER, model.newUser.get())
    }

    /** The step fragment that the fragment manager brought back for a recreated activity, if any. */
    private inline fun <reified F : Fragment> restored(): F? =
        supportFragmentManager.fragments.firstOrNull { it.javaClass == F::class.java } as F?

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectManager.unregisterNetworkCallback(networkCallback)
        }
        super.onDestroy()
    }

    fun showSnackBar(show: Boolean) {
        showSnackBar(show, getString(R.string.network_error_message))
    }

    fun showMainProgressBar(show: Boolean) {
        // INVISIBLE rather than GONE keeps the bar's layout space, so showing it does not shift
        // the content.
        binding.mainProgress.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun showNetWorkErrorView() {
        startActivity(Intent(this, NetWorkActivity::class.java))
    }

    private fun launchFragment() {
        // Each known step maps to one lazy fragment. An unknown value shows nothing but still
        // clears the back flag.
        model.state.observe(this) { state ->
            when (state) {
                UserCenterModel.LOGIN -> {
                    configFragment(loginFragment)
                }

                UserCenterModel.LOGIN_PASSWORD -> {
                    configFragment(loginPasswordFragment)
                }

                UserCenterModel.SIGN -> {
                    configFragment(signFragment)
                }

                UserCenterModel.SIGN_PASSWORD -> {
                    configFragment(signCreatePasswordFragment)
                }

                UserCenterModel.SIGN_VERIFICATION -> {
                    configFragment(signVerificationFragment)
                }

                UserCenterModel.LOGIN_FORGOT_PASSWORD -> {
                    configFragment(forgotPasswordFragment)
                }

                UserCenterModel.RESET_PASSWORD_RESULT -> {
                    configFragment(forgotPasswordResultFragment)
                }
            }
            // Runs after configFragment has read the flag, so the closing animations apply only to
            // the change triggered by back, and later forward moves open normally.
            model.isBackPressed.set(false)
        }
    }
    
    private fun configFragment(fragment: Fragment){
        // Both animation ids are read before the transaction because they depend on isBackPressed,
        // which the observer clears right after this call.
        val enterAnim = configEnterAnimation()
        val exitAnim = configExitAnimation()
        // Each step fragment is a single lazy instance (the restored one after recreation), so it is
        // added and shown only when it differs from the current one; revisiting a step shows the
        // same instance again.
        if (lastFragment != fragment) {
            supportFragmentManager.beginTransaction().apply {
                if (!fragment.isAdded) add(R.id.main_content, fragment)
                // The custom animations apply to the show and hide queued after this call. An exit
                // id of 0 means the hidden fragment leaves without an animation.
                setCustomAnimations(enterAnim, exitAnim)
                show(fragment)
                lastFragment?.let {
                    hide(it)
                }
                // Updated before commit, which runs later, so a state change that arrives before
                // the commit runs already compares against the new fragment.
                lastFragment = fragment
                commit()
            }
        }
    }

    /**
     * Timeline for show = true: slide down over 200 ms, then the slide-up starts at 3000 ms and
     * ends at 3300 ms, when the view becomes GONE and the flag clears. For show = false it slides
     * up at once and ends GONE.
     */
    fun showSnackBar(show: Boolean, message: String, bluishBackground: Boolean = false) {
        if (snackBarShowing) {
            return
        }
        binding.snackBar.text = message
        if (bluishBackground) {
            binding.snackBar.background = resources.getDrawable(R.drawable.error_snack_blue_bg)
        } else {
            binding.snackBar.background = resources.getDrawable(R.drawable.error_snack_bg)
        }
        if (show) {
            binding.snackBar.visibility = View.VISIBLE
            animateContentIn()
            // Both animators start now; the delay makes the slide-up wait until the slide-down is
            // long over.
            animateContentOut(ANIMATION_OUT_DURATION * 10)
        } else {
            animateContentOut(0)
        }
    }

    private fun animateContentIn() {
        val valueAnimator = ValueAnimator()
        // Runs from minus the bar's height to 0, so the bar comes down from just above its layout
        // position.
        valueAnimator.setIntValues(getTranslationYTop(), 0)
        valueAnimator.interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR
        valueAnimator.duration = ANIMATION_IN_DURATION.toLong()
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val translationY = animation.animatedValue as Int
            binding.snackBar.setTranslationY(translationY.toFloat())
        }
        // Set before start so that any showSnackBar call made during the animation returns early.
        snackBarShowing = true
        valueAnimator.start()
    }

    private fun animateContentOut(startDelay: Int) {
        val valueAnimator = ValueAnimator()
        valueAnimator.setIntValues(0, getTranslationYTop())
        valueAnimator.interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR
        valueAnimator.duration = ANIMATION_OUT_DURATION.toLong()
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val translationY = animation.animatedValue as Int
            binding.snackBar.setTranslationY(translationY.toFloat())
        }
        valueAnimator.startDelay = startDelay.toLong()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            // Only the end of the slide-up hides the bar and re-enables showSnackBar.
            override fun onAnimationEnd(animation: Animator) {
                binding.snackBar.visibility = View.GONE
                snackBarShowing = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        valueAnimator.start()
    }

    /**
     * Measures the snack bar once with no size limit and caches the negative height; for a
     * measured height of 120 px it returns -120. If the bar measures 0 high, the check stays 0 and
     * it measures again on each call.
     */
    private fun getTranslationYTop(): Int {
        if (transitionTopY == 0) {
            val widthSpec =
                MeasureSpec.makeMeasureSpec((1 shl MEASURE_SPEC) - 1, MeasureSpec.AT_MOST)
            val heightSpec =
                MeasureSpec.makeMeasureSpec((1 shl MEASURE_SPEC) - 1, MeasureSpec.AT_MOST)
            binding.snackBar.measure(widthSpec, heightSpec)
            transitionTopY = -binding.snackBar.measuredHeight
        }
        return transitionTopY
    }

    /**
     * Does not call super, so the activity closes only from the LOGIN step; other steps move back
     * one step. Examples are SIGN_PASSWORD to SIGN_VERIFICATION and both forgot-password steps to
     * LOGIN_PASSWORD. A null state changes nothing.
     */
    override fun onBackPressed() {
        // Must be set before postState, because setting the state runs the observer at once and
        // the animation choice reads this flag.
        model.isBackPressed.set(true)
        val currentState: Int? = model.state.value
        when (currentState) {
            UserCenterModel.LOGIN -> {
                finish()
            }

            UserCenterModel.LOGIN_PASSWORD,
            UserCenterModel.SIGN -> {
                model.postState(UserCenterModel.LOGIN)
            }

            UserCenterModel.SIGN_PASSWORD -> {
                model.postState(UserCenterModel.SIGN_VERIFICATION)
            }

            UserCenterModel.SIGN_VERIFICATION -> {
                model.postState(UserCenterModel.SIGN)
            }

            UserCenterModel.LOGIN_FORGOT_PASSWORD -> {
                model.postState(UserCenterModel.LOGIN_PASSWORD)
            }

            UserCenterModel.RESET_PASSWORD_RESULT -> {
                model.postState(UserCenterModel.LOGIN_PASSWORD)
            }

        }
        // Set on every back press, so a finish from LOGIN reports a cancel to the caller.
        setResult(RESULT_CANCELED)
    }

    private fun configEnterAnimation(): Int {
        // Moving back uses the closing pair. Moving forward uses only an enter animation.
        return if (model.isBackPressed.get()) {
            R.anim.activity_close_enter
        } else {
            R.anim.activity_open_enter
        }
    }

    private fun configExitAnimation(): Int {
        return if (model.isBackPressed.get()) {
            R.anim.activity_close_exit
        } else {
            0
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no strategy the result is ignored. A user is added only for GoogleStrategy. A null
        // user from any strategy shows the login failed snack bar.
        val strategy: AbsUserStrategy? = UserManager.getInstance().getUserStrategy()
        if (null != strategy) {
            val user = strategy.onActivityResult(requestCode, resultCode, data)
            if (strategy is GoogleStrategy && user != null) {
                UserManager.getInstance().addUser(user)
            }
            if (user == null) {
                showSnackBar(true, getString(R.string.login_failed))
            }
        }
    }
}
