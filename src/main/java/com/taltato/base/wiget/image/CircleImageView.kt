package com.taltato.base.wiget.image

import android.content.Context
import android.util.AttributeSet

/** The circle-clipped image view under the name the OS bindings use. */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.taltato.smart.base.widget.CircleImageView(context, attrs, defStyleAttr)
