/*
 * Non-generic list type of QuestionBean; adds no members to ArrayList.
 */
package uni.UNIF42D832.ui.bean

class QuestionListBean : ArrayList<QuestionBean>()
