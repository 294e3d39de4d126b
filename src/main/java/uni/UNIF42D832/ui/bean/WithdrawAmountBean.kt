/*
 * Mutable record pairing integer count and cash with checked and isBalance flags.
 */
package uni.UNIF42D832.ui.bean

data class WithdrawAmountBean(
   var count:Int,var cash:Int,
   var checked:Boolean,var isBalance:Boolean )
