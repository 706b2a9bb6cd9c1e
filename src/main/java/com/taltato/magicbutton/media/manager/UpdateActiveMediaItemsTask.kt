/*
 * Replaces the service's session list and notifies the listener, after re-pointing
 * currentController at the registered controller with the same package name.
 */
package com.taltato.magicbutton.media.manager

import com.taltato.generate.MediaSessionApp

internal class UpdateActiveMediaItemsTask(private val newSessions: List<MediaSessionApp>) {

    suspend fun run() {
        MediaSessionService.apply {
            if (currentController != null) {
                // Becomes null when no registered controller shares that package name.
                currentController = activeControllersMap.keys.find {
                    it.packageName == currentController?.packageName
                }
            }

            MediaSessionService.mediaSessions = newSessions

            MediaSessionService.listener?.onActiveAppChange(MediaSessionService.mediaSessions)
        }

    }

}
