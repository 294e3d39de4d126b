package uni.UNIF42D832.event

/**
 * 刷新额度事件
 */
class RefreshAmountEvent
