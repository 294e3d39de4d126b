/*
 * The three setup steps that BaseVMActivity calls in order once the binding and view model exist.
 */
package com.garvelix.mvvm.base.view

interface BaseVMView {
    fun initParam()
    fun initView()
    fun initFlow()
}
