package uni.UNIF42D832.ui.bean

data class QuestionBean(
    //题干
    var text: String,
    var options: List<AnswerBean>,
    //用户选择的答案 key
    var select: String?,
    //正确答案 key
    var answer: String,
    //本题是否已看过激励广告
    var hasSee: Boolean,
    //成语填空的位置
    var inputIndex: Int,
)
