/*
 * Builds the fill-in Intent and ActivityOptions handed along with a card PendingIntent: the Intent
 * carries a toggle's checked state and the view's on-screen rectangle, and the options ask for a
 * fade-in/fade-out transition.
 */
package com.taltato.xhost.cardparser.mirror

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.CompoundButton

object RemoteResponseMirror {

    /**
     * 获取默认的交互参数
     * @param view 执行响应操作的View对象
     * @return 包含Intent和ActivityOptions的Pair
     */
    fun getDefaultLaunchOptions(view: View): Pair<Intent, ActivityOptions> {
        val intent = Intent()
        // Only CompoundButton subclasses such as checkboxes and switches get the checked extra;
        // other views produce an Intent without it.
        if (view is CompoundButton) {
            intent.putExtra("android.widget.extra.CHECKED", view.isChecked)
        }
        // The view's on-screen bounds are used as the source bounds
        intent.sourceBounds = getDefaultSourceBounds(view)
        val options = ActivityOptions.makeCustomAnimation(view.context,
            android.R.anim.fade_in, android.R.anim.fade_out)
        return Pair(intent, options)
    }

    private fun getDefaultSourceBounds(v: View): Rect {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val sourceBounds = Rect()
        // Example: screen location (100, 200) and a 50x30 view give left 100, top 200, right 150,
        // bottom 230.
        sourceBounds.left = (location[0] + 0.5f).toInt()
        sourceBounds.top = (location[1] + 0.5f).toInt()
        sourceBounds.right = (location[0] + v.width + 0.5f).toInt()
        sourceBounds.bottom = (location[1] + v.height + 0.5f).toInt()
        return sourceBounds
    }
}
