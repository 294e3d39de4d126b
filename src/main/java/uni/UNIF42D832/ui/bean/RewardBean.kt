/*
 * Holds one balance-change record as plain data, with equals, hashCode, copy and toString
 * generated by the data class.
 */
package uni.UNIF42D832.ui.bean

/**
 * Every field is a var, so a shared instance can be changed after creation; balance and ingot each
 * carry a change, an old and a new amount.
 */
data class RewardBean(
    var id: String,
    var createBy: String,
    var createById: Int,
    var createTime: String,
    var lastUpdateBy: String,
    var lastUpdateById: Int,
    var lastUpdateTime: String,
    var userId: Int,
    var appUniqueId: String,
    var transId: String,
    var changeBalance: Int,
    var oldBalance: Int,
    var newBalance: Int,
    var changeIngot: Int,
    var oldIngot: Int,
    var newIngot: Int,
    var changeType:String,
    var isContinue:String,
    var msg:String,
    var receiveWaitTime:Int,
    var getWaitTime:Int
)
