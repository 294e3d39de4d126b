/*
 * Shows the intent's success, score and index extras as text, with defaults false, 0 and 0, and
 * closes on the exit icon.
 */
package uni.UNIF42D832.ui

import com.garvelix.mvvm.base.activity.BaseVMActivity
import uni.UNIF42D832.databinding.ActivityResultBinding
import uni.UNIF42D832.ui.viewmodel.ResultViewModel

/**
 * 答题结果：是否完成、得分与所到题号（GameCommonActivity.gotoResultActivity）
 */
class ResultActivity : BaseVMActivity<ActivityResultBinding, ResultViewModel>() {

    override fun initParam() {}

    override fun initView() {
        bodyBinding {
            imgExit.setOnClickListener { finish() }
            txtResult.text = if (intent.getBooleanExtra("success", false)) "已完成" else "未完成"
            txtScore.text = "得分：${intent.getIntExtra("score", 0)}"
            // index is zero-based, so index 4 is shown as 第5题 and a missing extra shows 第1题.
            txtCode.text = "第${intent.getIntExtra("index", 0) + 1}题"
        }
    }

    override fun initFlow() {}
}
