/*
 * Holds a user's balance and ingot totals and spending, the withdrawal display ratio, share data,
 * the reward and the user.
 */
package uni.UNIF42D832.ui.bean

data class AccountBean(
    //账户余额
    var balance: Int,
    //总收益
    var totalBalance: Int,
    var consumeBalance: Int,
    var ingot: Int,
    //总收益元宝
    var totalIngot: Int,
    var consumeIngot: Int,
    //提现金额展示比率
    var showRatio: Int,
    var share: String,
    var referenceReward: Int,
    var user: UserBean,
)
