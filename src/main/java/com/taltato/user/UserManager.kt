/*
 * Keeps the single current user of the app in memory, in a local store through UserDaoProxy, and
 * as an Android system account of type SYSTEM_USER_TYPE. init must run first, because userProxy
 * and context are set only there. getUser loads the user lazily and falls back to a default user.
 * addUser, updateUser and logout change all copies of the user, and the listener is told about
 * login, logout and avatar events. refresh reads the expiry time from the stored token and asks
 * the server for a new token through Http when it is close.
 */
package com.taltato.user

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import com.google.gson.Gson
import com.taltato.user.core.db.UserDaoProxy
import com.taltato.user.core.strategy.AbsUserStrategy
import com.taltato.user.network.Http
import com.taltato.user.util.AppConfig
import com.taltato.user.util.Logger
import java.io.IOException
import org.json.JSONException

/**
 * The constructor is private, so the only instance comes from getInstance.
 */
class UserManager private constructor() {

    /**
     * Cached current user: filled by getUser or addUser, and set back to null by logout so the
     * next getUser reads the store again.
     */
    private var user: User? = null

    /**
     * Set by init; AccountManager.get and createDefaultUser use it, so calls made before init have
     * no context.
     */
    private var context: Context? = null

    /**
     * Accessing this before init throws UninitializedPropertyAccessException, which makes init a
     * precondition for getUser, addUser, logout and updateUser.
     */
    private lateinit var userProxy: UserDaoProxy

    /**
     * Null until resetUserStrategy is called; while it is null, login, signUp and the strategy
     * step of logout do nothing.
     */
    private var userStrategy: AbsUserStrategy? = null

    private var mainHandler: Handler? = null

    private var mManager: AccountManager? = null

    companion object {
        private var INSTANCE: UserManager? = null

        /**
         * The check and the creation happen inside one class-level lock, so threads calling this
         * for the first time at the same moment still get the same instance.
         */
        fun getInstance(): UserManager {
            synchronized(UserManager::class) {
                var manager = INSTANCE
                if (manager == null) {
                    manager = UserManager()
                    INSTANCE = manager
                }
                return manager
            }
        }

        /**
         * Event codes passed to OnUserEventChangeListener: addUser sends EVENT_LOGIN, logout sends
         * EVENT_LOGOUT and updateAvatar sends EVENT_AVATAR.
         */
        const val EVENT_LOGIN = 0
        const val EVENT_LOGOUT = 1
        const val EVENT_SIGN_UP = 2
        const val EVENT_HANDING = 3
        const val EVENT_AVATAR = 4 //修改头像事件

        interface OnUserEventChangeListener {
            fun onEventChange(event: Int, user: User)
        }
    }

    /**
     * Only one listener is held: setting a new one replaces the old one, and passing null stops
     * notifications.
     */
    private var userEventChangeListener: OnUserEventChangeListener?=null

    fun setOnUserEventChangeListener(listener: OnUserEventChangeListener?) {
        this.userEventChangeListener=listener;
    }

    fun init(context: Context) {
        this.context = context
        this.userProxy = UserDaoProxy(context)
        mManager = AccountManager.get(context)
        this.mainHandler = Handler(context.mainLooper)
        val intent = Intent()
        intent.action = "com.taltato.user.USER_SERVICE"
        intent.setPackage(context.packageName)
    }


    /**
     * The account is keyed by email, so logout can remove it by building the same Account from the
     * email; if an account with that email already exists, the platform leaves it as it is.
     */
    private fun addUserToSystem(user: User) {
        val account = Account(user.email, SYSTEM_USER_TYPE)
        val mAccountManager = AccountManager.get(context)
        val userData = Bundle()
        userData.putString(AccountManager.KEY_ACCOUNT_NAME, user.username)
        userData.putString(AccountManager.KEY_AUTHTOKEN, user.nothingToken)
        userData.putString(AccountManager.KEY_ACCOUNT_TYPE, SYSTEM_USER_TYPE)
        userData.putString("email", user.email)
        userData.putString("nickname", user.nickname)
        userData.putString("avatar", user.avatar)
        userData.putString("loginType", user.loginType)
        userData.putBoolean("login", user.login)
        userData.putString("thirdPartToken", user.thirdPartToken)
        mAccountManager.addAccountExplicitly(account, user.password, userData)
    }

    /**
     * Once a user is cached, whether loaded or the default, later calls return it without reading
     * the store again until logout clears it.
     */
    fun getUser(): User? {
        if(user!=null){
            return user;
        }
        user = userProxy.getCurrentUser()
        val mAccountManager = AccountManager.get(context)
        val allAccounts = mAccountManager.getAccountsByType(SYSTEM_USER_TYPE)
        "account from system->${allAccounts.size}"
        for (account in allAccounts) {
            "account from system->$account"
        }
        if (user == null) {
            user = createDefaultUser()
        }
        return user
    }

    fun getUserStrategy(): AbsUserStrategy? {
        return userStrategy
    }

    /**
     * Reads only the cached user and does not load it, so this stays false until getUser or
     * addUser has run; refresh calls getUser first for that reason.
     */
    fun isLogin(): Boolean {
        return user?.login ?: false
    }

    /**
     * Users are compared with ==, so a user equal to the cached one returns true without writing
     * the store or the system account and without notifying the listener.
     */
    fun addUser(newUser: User): Boolean {
        if (newUser == user) {
            return true
        }
        user = newUser
        if (AppConfig.DEBUG) {
            Logger.log(this)
            "user-insert:$newUser"
        }
        addUserToSystem(newUser)
        val result = userProxy.insert(newUser)
        // EVENT_LOGIN is sent whether or not the insert succeeded; the insert result is only
        // returned.
        userEventChangeListener?.onEventChange(EVENT_LOGIN, newUser)
        return result
    }

    fun refresh() {
        getUser()
        if (!isLogin()) {
            return
        }
        tryRefresh()
    }

    private fun tryRefresh() {
        user?.run current@{
            // Refresh the token once it expires within the next hour
            try {
                if (AppConfig.DEBUG) {
                    Logger.log(this)
                    "user-新：$user"
                }
                // The token is split on dots and the second segment is decoded as URL-safe Base64
                // JSON; with no second segment an empty string is decoded and parsed.
                val parts = nothingToken?.split(".")
                val tokenStr = if (!parts.isNullOrEmpty() && parts.size > 1) parts[1] else ""
                val token: String = String(
                    Base64.decode(
                        tokenStr.toByteArray(),
                        Base64.URL_SAFE
                    ), Charsets.UTF_8
                )
                val tokenObj = Gson().fromJson(token, TokenMsg::class.java)
                // exp is in seconds. Example: now = 1,000,000 s and exp = 1,003,000 gives
                // 1,003,000 < 1,003,600, so a refresh is requested. A missing exp counts as 0,
                // which always requests one.
                if ((tokenObj?.exp?.toLong() ?: 0L) < System.currentTimeMillis() / 1000 + 60 * 60) {
                    Http.instance.apply {
                        request?.run {
                            // If freshToken returns null, no request is sent. On success, a
                            // non-empty token replaces the old one and is saved. On error, the
                            // token is cleared in memory only, so tokenInvalid then returns true.
                            request(freshToken("Bearer $nothingToken") ?: return@run,
                                onSuccess = { token ->
                                    if (!token.token.isNullOrEmpty()) {
                                        nothingToken = token.token
                                        userProxy.update(this@current)
                                    }
                                },
                                onError = {
                                    if (AppConfig.DEBUG) Logger.log(this@current)
                                    nothingToken = ""
                                }
                            )
                        }
                    }
                }
            } catch (e: JSONException) {
                // Only JSONException and IOException are caught here and printed.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    fun resetUserStrategy(strategy: AbsUserStrategy) {
        userStrategy = strategy
    }

    /**
     * 必须已经重置过 UserStrategy
     */
    internal fun login() {
        // Does nothing if no strategy has been set.
        userStrategy?.login()
    }

    /**
     * 必须已经重置过 UserStrategy
     */
    internal fun signUp(user: User) {
        userStrategy?.signUp(user)
    }

    /**
     * token 失效
     */
    fun tokenInvalid(): Boolean {
        // Returns true when there is no cached user or when its token is null or empty.
        return user?.nothingToken?.isEmpty() ?: true
    }

    /**
     * 必须已经重置过 UserStrategy
     */
    fun logout(oldUser: User): Boolean {
        // The steps run in this order: strategy logout, mark the cached user logged out, delete
        // oldUser from the store, remove its system account, clear the cache, then notify. Only
        // the store delete result is returned.
        userStrategy?.logout(oldUser)
        this.user?.login = false
        val result = userProxy.delete(oldUser)
        val mAccountManager = AccountManager.get(context)
        val account = Account(oldUser.email, SYSTEM_USER_TYPE)
        // removeAccountExplicitly exists only from API 22, so on older devices the system account
        // stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mAccountManager.removeAccountExplicitly(account)
        }
        user = null
        userEventChangeListener?.onEventChange(EVENT_LOGOUT, oldUser)
        return result
    }


    /**
     * Deletes only the stored copy: the cached user and the system account stay. Returns null when
     * no user is cached.
     */
    fun removeUser() = user?.run {
        userProxy.delete(this)
    }


    private fun logoutServer() {
        // Sends a logout request with the current token; a successful reply is ignored.
        user?.run current@{
            Http.instance.apply {
                request?.run {
                    request(
                        logoutUser("Bearer $nothingToken"),
                        onSuccess = { _: Any? -> },
                        onError = {
                            if (AppConfig.DEBUG) Logger.log(this@current)
                        }
                    )
                }
            }
        }

    }

    /**
     * 修改个人信息
     * */
    fun updateUser(newUser: User): Boolean {
        // The cache is replaced only when the store update succeeds, so memory and store agree
        // afterwards.
        val result = userProxy.update(newUser)
        if (result) {
            user = newUser
        }
        return result
    }

    fun release() {

    }

    private fun createDefaultUser(): User {
        // The second argument comes from R.string.login and is empty if init has not set a
        // context.
        return User("", context?.getString(R.string.login) ?: "", "", "", 0, "nothing", "", false, 0xffff0000.toInt(), "", "")
    }

    /**
     * app 启动 用户中心 启动
     */
    fun startUserCenter(context: Context) {
        // The explicit package and FLAG_ACTIVITY_NEW_TASK allow any Context to start it; if no
        // matching activity is installed, startActivity throws ActivityNotFoundException.
        val intent = Intent("com.taltato.user.USER_CENTER").apply {
            setPackage("com.taltato.smartcenter")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * 头像修改
     */
    fun updateAvatar(newUser: User) {
        // The listener hears of the avatar before the update runs and is notified even if the
        // update fails.
        userEventChangeListener?.onEventChange(EVENT_AVATAR,newUser)
        updateUser(newUser)
    }
}
