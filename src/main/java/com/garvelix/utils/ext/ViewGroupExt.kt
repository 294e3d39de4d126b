/*
 * Gets a LayoutInflater from the view group's own context.
 */
package com.garvelix.utils.ext

import android.view.LayoutInflater
import android.view.ViewGroup

fun ViewGroup.layoutInflater(): LayoutInflater {
    return LayoutInflater.from(context)
}
