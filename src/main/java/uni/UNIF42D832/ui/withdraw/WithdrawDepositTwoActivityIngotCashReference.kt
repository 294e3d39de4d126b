/*
 * Wraps WithdrawAmountBean's cash field in a mutable property reference whose getter and setter
 * cast the untyped receiver before each access.
 */
package uni.UNIF42D832.ui.withdraw

import kotlin.jvm.internal.MutablePropertyReference1Impl
import uni.UNIF42D832.ui.bean.WithdrawAmountBean

// Property reference to WithdrawAmountBean.cash
internal object WithdrawDepositTwoActivityIngotCashReference :
    MutablePropertyReference1Impl(WithdrawAmountBean::class.java, "cash", "getCash()I", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as WithdrawAmountBean).cash
    }

    /**
     * The value may be any Number and is converted with toInt, so 7.8 is stored as 7; a non-Number
     * value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as WithdrawAmountBean).cash = (value as Number).toInt()
    }
}
