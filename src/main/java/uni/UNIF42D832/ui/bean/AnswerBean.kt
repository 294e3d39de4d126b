/*
 * One answer option as a key and value, unselected by default.
 */
package uni.UNIF42D832.ui.bean

data class AnswerBean(
    var key: String,
    var value: String,
    var selected: Boolean = false,
)
