/*
 * A ViewModel with no state or methods beyond those BaseViewModel provides.
 */
package uni.UNIF42D832.ui.viewmodel

import com.garvelix.mvvm.base.viewmodel.BaseViewModel

class ResultViewModel : BaseViewModel()
