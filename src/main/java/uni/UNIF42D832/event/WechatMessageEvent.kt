package uni.UNIF42D832.event

/**
 * 微信授权结果事件，message 为授权 code
 */
class WechatMessageEvent(val message: String?)
