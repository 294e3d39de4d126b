/*
 * Base activity that builds its view binding and view model from the subclass's generic arguments.
 * onCreate finds the ViewBinding class, calls its static inflate(LayoutInflater) by reflection and
 * sets the root as content view. It then gets the view model from ViewModelProvider and runs
 * initParam, initView and initFlow in that order, so all three may use bodyBinding and viewModel.
 * snackBar shows a short message on the binding root.
 */
package com.garvelix.mvvm.base.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.garvelix.mvvm.R
import com.garvelix.mvvm.base.view.BaseVMView
import com.garvelix.mvvm.base.viewmodel.BaseViewModel
import com.google.android.material.snackbar.Snackbar
import java.lang.reflect.ParameterizedType

abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(), BaseVMView {
    lateinit var bodyBinding: VB
    lateinit var viewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflate is a static generated method, hence the null receiver.
        bodyBinding = typeArgument(ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(bodyBinding.root)
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(typeArgument(BaseViewModel::class.java) as Class<VM>)
        initParam()
        initView()
        initFlow()
    }

    fun bodyBinding(block: VB.() -> Unit) = bodyBinding.block()

    fun snackBar(text: CharSequence, gravity: Int = Gravity.BOTTOM) {
        val bar = Snackbar.make(bodyBinding.root, text, Snackbar.LENGTH_SHORT)
        bar.view.setBackgroundResource(R.drawable.snackbar_bg)
        (bar.view.layoutParams as? FrameLayout.LayoutParams)?.gravity = gravity or Gravity.CENTER_HORIZONTAL
        bar.show()
    }

    /** The class given for VB or VM by the nearest generic superclass. */
    private fun typeArgument(bound: Class<*>): Class<*> {
        // Walks up from the concrete class. For class Home : BaseVMActivity<HomeBinding,
        // HomeViewModel>(), the first step already gives HomeBinding for a ViewBinding bound. If
        // no superclass supplies a matching class argument, the walk reaches Object, whose generic
        // superclass is null, and the cast throws.
        var type = javaClass.genericSuperclass
        while (true) {
            if (type is ParameterizedType) {
                type.actualTypeArguments.firstOrNull { it is Class<*> && bound.isAssignableFrom(it) }
                    ?.let { return it as Class<*> }
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
    }
}
