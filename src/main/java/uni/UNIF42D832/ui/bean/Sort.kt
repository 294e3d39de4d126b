/*
 * Holds three read-only boolean flags describing a sort state, compared by value.
 */
package uni.UNIF42D832.ui.bean

data class Sort(
    val empty: Boolean,
    val unsorted: Boolean,
    val sorted: Boolean)
