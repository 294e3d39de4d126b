/*
 * Common parent for view models; BaseVMActivity finds its VM type argument by this class.
 */
package com.garvelix.mvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
