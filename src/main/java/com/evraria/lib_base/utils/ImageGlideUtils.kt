/*
 * Loads an image resource id into an ImageView through Glide and returns Glide's target.
 */
package com.evraria.lib_base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageGlideUtils {

    fun glideLoad(context: Context, resId: Int, imageView: ImageView) =
        Glide.with(context).load(resId).into(imageView)
}
