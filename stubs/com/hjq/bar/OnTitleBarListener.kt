// Stand-in for the TitleBar library (not served).
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar?)
}
