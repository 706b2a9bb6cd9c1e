/*
 * Runs the widget "into" animation from startValue to endValue, redrawing every given widget on
 * each frame without play controls. On completion it either resumes playback or draws the final
 * frame with play controls. After starting the animation it reports LOADED to the plugin and runs
 * IO work off the main thread. If SpUtils.newsStartAnimal is still set afterwards, it performs the
 * final widget handling itself.
 */
package com.taltato.smart.widgets.news

import android.appwidget.AppWidgetManager

import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils
import com.taltato.generate.NewsPlayInfo
import com.taltato.generate.NewsPlayStatus
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.news_service.playservice.NewsMediaController
import com.taltato.smart.widgets.news.view.NewsIntoView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun newsPlayerManagerIntoAnimal(startValue : Float, endValue: Float, widgetIds: IntArray?, wasPlaying: Boolean) {
   Logger.i("newsState_change intoAnimal change to main thread")
   // Each animated value rebuilds the view for every widget id with controllerPlay false; a null
   // widgetIds updates nothing per frame.
   NewsPlayerManager.newsAnimal(
       floatArrayOf(startValue, endValue),
       { value ->
           widgetIds?.forEach {
               AppWidgetManager.getInstance(AppGlobals.get()).updateAppWidget(
                   it,
                   AppGlobals.get()?.let { appGlobals -> NewsIntoView(appGlobals).getIntoView(it, value, controllerPlay = false) }
               )
           }
       },
       onComplete = {
           SpUtils.newsStartAnimal = false
           Logger.i("newsState_change intoAnimal end")
           // 只恢复播放一次
           var hasAttemptedResume = false
           widgetIds?.forEach { widgetId ->
               AppGlobals.get()?.let { context ->
                   if (NewsMediaController.getInstance(context).getController()?.isPlaying == true) {
                       XBluetoothManager.get().ioScope.launch {
                           resumeIntoAnimalPlayback()
                       }
                   } else {
                       if (wasPlaying && !hasAttemptedResume) {
                          Logger.i("newsState_change intoAnimal end wasPlaying=true, resume play")
                          NewsPlayerManager.appPlayNews(context)
                          hasAttemptedResume = true
                       } else {
                           AppWidgetManager.getInstance(AppGlobals.get()).updateAppWidget(
                               widgetId,
                               AppGlobals.get()?.let { NewsIntoView(context).getIntoView(widgetId, endValue, controllerPlay = true) }
                           )
                       }

                   }
               }
           }
           if ((widgetIds == null || widgetIds.isEmpty()) && wasPlaying && !hasAttemptedResume) {
               AppGlobals.get()?.let { ctx ->
                   Logger.i("newsState_change intoAnimal end no widget, wasPlaying=true, resume play")
                   NewsPlayerManager.appPlayNews(ctx)
               }
           }
       }
   )
   // LOADED is reported only when at least one widget id was given.
   if (widgetIds.isNullOrEmpty().not()) {
       Logger.i("third_play_state LOADED 4")
       NewsPlayerManager.plugin?.updateNewsStatus(
           NewsPlayInfo(
               mode = NewsPlayStatus.LOADED
           )
       )
   }
   withContext(Dispatchers.IO) {
       newsAnimalIoWork()
   }
   // onComplete clears this flag, so finding it still set means the completion handler has not run
   // yet; this block then does the final widget handling without calling appPlayNews.
   if (SpUtils.newsStartAnimal) {
       SpUtils.newsStartAnimal = false
       Logger.i("newsState_change intoAnimal kill program")


       widgetIds?.forEach {
           AppGlobals.get()?.let { context ->
               if (NewsMediaController.getInstance(context).getController()?.isPlaying == true) {
                   XBluetoothManager.get().ioScope.launch {
                       resumeIntoAnimalPlayback()
                   }
               } else {
                   AppWidgetManager.getInstance(AppGlobals.get()).updateAppWidget(
                       it,
                       AppGlobals.get()?.let { appGlobals ->
                           NewsIntoView(appGlobals).getIntoView(
                               it,
                               endValue,
                               controllerPlay = true
                           )
                       }
                   )
               }
           }

       }
   }
}
