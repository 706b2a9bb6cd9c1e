package com.taltato.earbase.unknown

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.taltato.ear.R
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel

/**
 * Gap between equalizer items, in dp.
 */
private const val ITEM_DECORATION_GAP = 8.0f

private const val TWO = 2

private const val THREE = 3

private const val ONE = 1

private const val SCALE_RADAR = 0.8f

private const val BOTTOM_MARGIN = 24f

/**
 * Equaliser page of a white-list device without the advanced EQ: the simple tab
 * ([UnknownSimpleFragment]: sound types and custom EQ radar) on its own.
 */
class UnknownEqualizerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fl_content }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, UnknownSimpleFragment())
                .commit()
        }
    }

    /** A sound type tapped in an item of this page: handled by the simple tab shown here. */
    fun onClickType(typeViewModel: EqualizerTypeViewModel) {
        (supportFragmentManager.findFragmentById(R.id.fl_content) as? UnknownSimpleFragment)?.onClickType(typeViewModel)
    }
}
