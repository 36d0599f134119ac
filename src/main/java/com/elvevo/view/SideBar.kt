/*
 * Draws 27 index letters spread evenly down its height and reports the letter under the finger.
 * onTouchEvent maps the touch y to a slot, highlights it and calls the listener only when the slot
 * changes. Lifting or cancelling clears the highlight without a callback.
 */
package com.elvevo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import cn.rongcloud.im.R

import com.utils.ColorHelper

/**
 * 联系人列表右侧的字母索引条（A-Z 和 #）
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }

    private val letters = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    )
    private var listener: OnTouchingLetterChangedListener? = null
    private var choose = -1//当前按下的字母
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
        paint.textAlign = Paint.Align.CENTER
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each letter gets an equal slice; a 540 px tall bar gives 20 px per letter.
        val singleHeight = height.toFloat() / letters.size
        for (i in letters.indices) {
            paint.color = ColorHelper.getColor(context, if (i == choose) R.color.main_color else R.color.gray_66)
            // ascent is negative and descent positive, so this places the baseline with the glyphs
            // centered in slot i.
            val y = singleHeight * i + (singleHeight - paint.descent() - paint.ascent()) / 2
            canvas.drawText(letters[i], width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // y = 205 on a 540 px bar gives 205 / 540 × 27 = 10.25, which truncates to 10, "K".
        // Touches below the view give indexes past the end, which are ignored.
        val index = (event.y / height * letters.size).toInt()
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            choose = -1
        } else if (index != choose && index >= 0 && index < letters.size) {
            choose = index
            listener?.onTouchingLetterChanged(letters[index])
        }
        invalidate()
        // Returning true claims the whole gesture, so move events keep arriving after the down
        // event.
        return true
    }
}
