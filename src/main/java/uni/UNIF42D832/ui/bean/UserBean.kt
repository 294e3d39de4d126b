/*
 * Read-only user record of id, nickName and headImgUrl, compared by value.
 */
package uni.UNIF42D832.ui.bean

data class UserBean(val id:String,val nickName:String,val headImgUrl:String)
