/*
 * Data holder pairing mutable lists of balance and ingot withdrawal amounts with the qqGroup and
 * groupCaption strings.
 */
package uni.UNIF42D832.ui.bean

data class WithdrawAmountList(
        var balance:ArrayList<WithdrawAmountBean>,
        var ingot:ArrayList<WithdrawAmountBean>,
        var qqGroup:String,
        var groupCaption:String
)
