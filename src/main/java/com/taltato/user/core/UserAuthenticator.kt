/*
 * Account authenticator that neither creates nor checks credentials itself. Adding an account
 * returns an intent for the sign-in activity. A token request returns the token already stored in
 * the account's user data, and falls back to that same sign-in intent when none is stored.
 * Editing, confirming and updating credentials all return null, and every feature query answers
 * false.
 */
package com.taltato.user.core

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The system account authenticator of the user centre, bound through UserAuthService. New accounts
 * are made by signing in on UserCenterActivity; a token is the one UserManager stored with the
 * account (AccountManager.KEY_AUTHTOKEN in its user data).
 */
class UserAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun addAccount(
        response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
        requiredFeatures: Array<out String>?, options: Bundle?
    ): Bundle {
        // The class is named by string and resolved in this app's package. Carrying the response
        // lets the activity finish the AccountManager request.
        val intent = Intent().setClassName(context, "com.taltato.user.core.UserCenterActivity")
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        // KEY_INTENT tells AccountManager to start this activity instead of returning a result.
        return Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?
    ): Bundle {
        // Read from user data under the KEY_AUTHTOKEN key, not from AccountManager's token cache.
        // authTokenType is ignored, so every token type gets this same token.
        val token = AccountManager.get(context).getUserData(account, AccountManager.KEY_AUTHTOKEN)
        // For a null or empty token, the caller gets the sign-in intent instead of a token.
        if (token.isNullOrEmpty()) {
            return addAccount(response, account.type, authTokenType, null, options)
        }
        return Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, token)
        }
    }

    /**
     * The label is the type string itself: type "x" gives the label "x", and null stays null.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?
    ): Bundle? = null

    /**
     * Answers false whatever features are asked for.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
