/*
 * Empty AppGlideModule subclass, so Glide keeps all its default configuration.
 */
package com.taltato.os

import com.bumptech.glide.module.AppGlideModule

class MyAppGlideModule : AppGlideModule()
