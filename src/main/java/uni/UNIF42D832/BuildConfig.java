package uni.UNIF42D832;

public final class BuildConfig {
  /** true: 微信授权登录；false: 设备 UUID 登录 */
  public static final boolean PERMISSION_LOGIN = false;
}
