/*
 * Media3 session callback that limits the player commands offered to notification, automotive and
 * Auto companion controllers, and logs incoming commands and media button key codes. Every request
 * is still decided by the default MediaSession.Callback behavior. Only onConnect changes the
 * outcome, and only for those three controller kinds.
 */
package com.taltato.news_service.playservice

import android.content.Intent
import android.os.Build
import android.view.KeyEvent

import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ConnectionResult

import com.taltato.news_service.util.NewsServiceDebugUtil

open class NewsPodcastSessionCallback : MediaSession.Callback {

    companion object {
        private const val TAG = "SessionCallback"
    }

    @OptIn(UnstableApi::class)
    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        // For these controllers, the default command set minus both seek-to-previous commands is
        // accepted, so no previous button is offered. Any other controller gets the default
        // connection result.
        return if (
            session.isMediaNotificationController(controller)
            || session.isAutomotiveController(controller)
            || session.isAutoCompanionController(controller)
        ) {
            // Configure commands available to the controller.
            val playerCommands: Player.Commands = ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
                .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                .build()
            ConnectionResult.AcceptedResultBuilder(session)
                .setAvailablePlayerCommands(playerCommands)
                .build()
        } else super.onConnect(session, controller)
    }

    @UnstableApi
    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int
    ): Int {
        NewsServiceDebugUtil.d(TAG, "onPlayerCommandRequest playerCommand: $playerCommand")
        return super.onPlayerCommandRequest(session, controller, playerCommand)
    }

    override fun onMediaButtonEvent(
        session: MediaSession,
        controllerInfo: MediaSession.ControllerInfo,
        intent: Intent
    ): Boolean {
        // keyCode is null when the intent has no extras or no KeyEvent. The return value comes
        // from super either way, so logging never changes how the button is handled.
        val keyEvent = getKeyEvent(intent)
        val keyCode: Int? = keyEvent?.keyCode
        NewsServiceDebugUtil.d(TAG, "onMediaButtonEvent keyCode: $keyCode")
        return super.onMediaButtonEvent(session, controllerInfo, intent)
    }

    /**
     * Reads the [KeyEvent] carried in the intent extras, or null if there is none.
     */
    private fun getKeyEvent(intent: Intent): KeyEvent? {
        var keyEvent: KeyEvent? = null
        val extras = intent.extras ?: return null

        // runCatching turns any exception from reading the extras into a logged error and a null
        // result.
        runCatching {
            // API 33 and above use the typed getParcelable. Older versions use the untyped call
            // with a safe cast, so an extra of another type yields null.
            keyEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
            } else {
                extras.getParcelable(Intent.EXTRA_KEY_EVENT) as? KeyEvent
            }

        }.onFailure {
            NewsServiceDebugUtil.e("KeyEventError", "Failed to retrieve KeyEvent: ${it.message}")
        }

        return keyEvent
    }
}
