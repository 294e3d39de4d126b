/*
 * Plain mutable holder of three non-null Strings; as a non-data class, its equality is by
 * identity.
 */
package uni.UNIF42D832.ui.bean

class WePromotionBean (
    var weCom: String,
    var downloadExplain: String,
    var downloadUrl: String
)
