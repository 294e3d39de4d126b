package uni.UNIF42D832.event

/**
 * 刷新裁判额度事件
 */
class RefreshRefereeAmountEvent
