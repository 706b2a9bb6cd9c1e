/*
 * Parses card content into a view under a host view group; parserAsync calls parser on the
 * caller's dispatcher and, if it throws, calls it again with the same arguments on the main
 * dispatcher, discarding the returned view.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface IParser {

    suspend fun parser(
        context: Context,
        content: View?,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ): View?

    suspend fun parserAsync(
        context: Context,
        content: View?,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ) {
        // If parsing fails on the current thread, retry it on the main thread
        runCatching {
            parser(context, content, hostView, colorResources, handler, collector)
        }.onFailure {
            // Nothing catches an exception from this second attempt, so it reaches the caller of
            // parserAsync.
            withContext(Dispatchers.Main) {
                parser(context, content, hostView, colorResources, handler, collector)
            }
        }
    }

}
