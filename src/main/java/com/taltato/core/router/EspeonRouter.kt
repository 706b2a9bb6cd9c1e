/*
 * Declares an empty router interface whose only content is extending NTRouter.
 */
package com.taltato.core.router

import com.taltato.base.router.NTRouter

interface EspeonRouter :NTRouter{

}
