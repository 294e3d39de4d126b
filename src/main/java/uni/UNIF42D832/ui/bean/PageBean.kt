/*
 * One page of items plus a last-page flag and total element count.
 */
package uni.UNIF42D832.ui.bean

data class PageBean<T>(
    val content: List<T>,
    val last: Boolean,
    val totalElements: Int,
)
