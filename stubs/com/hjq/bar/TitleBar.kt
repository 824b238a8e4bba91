// Stand-in for the TitleBar library (not served).
package com.hjq.bar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val leftView = Button(context).apply { text = "返回" }

    init {
        addView(leftView)
        addView(TextView(context).apply { text = (context as? Activity)?.title })
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener) {
        // Reports left clicks only; the library also reports title and right.
        leftView.setOnClickListener { listener.onLeftClick(this) }
    }
}
