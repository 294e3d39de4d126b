/*
 * Global Kotlin extensions: a short toast on any Context, visibility shortcuts and a click
 * shortcut on View, and a Gson parse that takes the target class from the reified type argument.
 */
package com.garrirel.pos.cimenpos.common

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.gson.Gson

/**
 * kotlin 扩展函数，全局扩展函数
 */
/**
 * Toast扩展函数
 */
fun Context.toast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * 控制显示 VISIBLE GONE INVISIBLE，直接对View的扩展函数
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}


inline fun <reified T> Gson.fromJson(json: String): T {
    return fromJson<T>(json, T::class.java)
}

/*** View.onClick ***/
fun View.onClick(l: (View) -> Unit) = setOnClickListener(l)
