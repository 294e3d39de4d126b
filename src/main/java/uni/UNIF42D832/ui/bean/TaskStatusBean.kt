/*
 * Mutable data holder pairing a task id and uuid with a completion flag kept as a String.
 */
package uni.UNIF42D832.ui.bean

data class TaskStatusBean(
    var id:Int,
    var uuid:String,
    var isComplete:String
)
