package uni.UNIF42D832.event

/**
 * 网络切换事件
 */
class NetworkChangedEvent
