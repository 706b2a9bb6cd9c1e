/*
 * Router contract whose setup and clear hooks default to doing nothing.
 */
package com.taltato.base.router

interface NTRouter {
    fun initRouter() {}
    fun clear() {}
}
