/*
 * Mutable record of one account change: type, balance and ingot amounts, status, time.
 */
package uni.UNIF42D832.ui.bean

data class OperationRecordBean(
    //REWARD、BALANCE_CASH、INGOT_CASH、CASH
    var changeType: String,
    var changeBalance: Int,
    var changeIngot: Int,
    var status: String,
    //毫秒时间戳
    var createTime: String,
)
