/*
 * Turns touches on an image into a vertical gesture, reported through SlidingListener in raw
 * screen Y. A down starts a gesture that counts as a click until the first move. The up then
 * reports either onClick or onStop with the start and end positions. isSliding, isClick and start
 * carry state between the events of one gesture, and while a gesture is active no event reaches
 * the ImageView's own dispatch.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class SlidingBlackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):AppCompatImageView(context,attrs,defStyleAttr) {

    interface SlidingListener{
        fun onClick()
        fun onStart(start:Float)
        fun onSliding(start:Float,current:Float)
        fun onStop(start:Float,end:Float)
    }

    private var listener:SlidingListener? = null

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setSlidingListener(listener:SlidingListener){
        this.listener = listener
    }

    private var isSliding = false

    private var isClick = false

    private var start = 0F

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN->{
                start = event.rawY
                listener?.onStart(start)
                isSliding = true
                isClick = true
            }
            // Any move, however small, turns the gesture into a slide; there is no distance
            // threshold before isClick is cleared.
            MotionEvent.ACTION_MOVE->{
                if (isSliding){
                    isClick = false
                    listener?.onSliding(start,event.rawY)
                }
            }
            MotionEvent.ACTION_UP->{
                if (isSliding){
                    if (isClick){
                        listener?.onClick()
                    }else{
                        listener?.onStop(start, event.rawY)
                    }
                    isSliding = false
                    isClick = false
                    // The touch sequence is consumed from DOWN through UP; ACTION_CANCEL ends it
                    // like an up, without a click.
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL->{
                if (isSliding){
                    listener?.onStop(start, event.rawY)
                    isSliding = false
                    isClick = false
                }
            }
            else ->{}
        }
        // Returning true without calling super keeps the whole gesture, the down included, from
        // default handling such as click listeners; only events outside a gesture reach super.
        if (isSliding){
            return true
        }
        return super.dispatchTouchEvent(event)
    }
}
