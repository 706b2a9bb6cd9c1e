package com.taltato.smart.base.widget

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors

class ScanCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * The texture view fills the whole layout and is the only child added here.
     */
    val textureView = TextureView(context)

    init {
        // These locals are created and then dropped when init returns; nothing keeps a reference
        // to them.
        val cameraManager = ContextCompat.getSystemService(context, CameraManager::class.java)
        val uiHandler = Handler(Looper.getMainLooper())
        val cameraExecutor = Executors.newSingleThreadExecutor()
        addView(textureView, LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ))
    }
}
