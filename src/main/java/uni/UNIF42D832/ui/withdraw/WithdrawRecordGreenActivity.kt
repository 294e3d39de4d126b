package uni.UNIF42D832.ui.withdraw

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.h_2
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import n.c

import online.guanghongkj.guangguangdm.R

import org.json.JSONArray
import org.json.JSONObject

import t1.f_2

import v1.h_2 as OnRefreshLoadMoreListener

import z2.n_2

import uni.UNIF42D832.databinding.ActivityWithdrawRecordGreenBinding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WithdrawRecordViewModel
import uni.UNIF42D832.ui.withdraw.adapter.WithdrawRecordGreenAdapter

/**
 * 积分、元宝记录
 */
class WithdrawRecordGreenActivity : BaseVMActivity<ActivityWithdrawRecordGreenBinding, WithdrawRecordViewModel>() {

    private lateinit var recordAdapter: WithdrawRecordGreenAdapter
    private val recordList = arrayListOf<OperationRecordBean>()
    var page = 1
    private var pageSize = 10
    var hasMore = true

    override fun initParam() {
        h_2.m0(this, false).apply {
            e0(true, 0.5f)
        }.E()
    }

    override fun initFlow() {
    }

    override fun initView() {

        recordAdapter = WithdrawRecordGreenAdapter()
        recordAdapter.set(recordList)

        bodyBinding {
            btnBack.setOnClickListener {
                this@WithdrawRecordGreenActivity.finish()
            }
            // 初始化余额列表
            rvRecord.run {
                //设置布局管理器
                layoutManager =
                    LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
                adapter = recordAdapter
            }

            refreshViewRecord.a(true)
            refreshViewRecord.F(
                ClassicsHeader(this@WithdrawRecordGreenActivity).s(
                    getColor(
                        R.color.color_999999
                    )
                )
            )
            refreshViewRecord.D(
                ClassicsFooter(this@WithdrawRecordGreenActivity).s(
                    getColor(
                        R.color.color_999999
                    )
                )
            )
            refreshViewRecord.C(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: f_2) {
                    if (hasMore) {
                        page += 1
                        sendRequest()
                    }
                }

                override fun onRefresh(refreshLayout: f_2) {
                    page = 1
                    sendRequest()
                }
            })
        }
        initObserver()
        sendRequest()
    }

    private fun initObserver() {
        viewModel.snackBarMessage.observe(this) {
            if (it != null) {
                if (!n_2.t(it)) {
                    c.a_2.d(this, it)
                    bodyBinding {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            }
        }
        viewModel.recordList.observe(this) {
            bodyBinding.refreshViewRecord.q()
            bodyBinding.refreshViewRecord.l()
            if (page == 1) {
                recordList.clear()
            }
            if (it != null) {
                hasMore = !it.last
                bodyBinding.refreshViewRecord.b(!it.last)
                if (it.content != null && it.content.isNotEmpty()) {
                    bodyBinding.rvRecord.visibility = View.VISIBLE
                    bodyBinding.tvNodata.visibility = View.GONE
                    recordList.addAll(it.content)
                    recordAdapter.notifyDataSetChanged()
                } else {
                    bodyBinding {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            } else {
                bodyBinding {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            }
        }
    }

    fun sendRequest() {
        val json = JSONObject()
        json.put("appUniqueId", "YOUR_APP_UNIQUE_ID")
        val changeTypes = JSONArray()
        changeTypes.put("BALANCE_CASH")
        changeTypes.put("INGOT_CASH")
        json.putOpt("changeTypes", changeTypes)
        json.put("page", page)
        json.put("records", pageSize)
        viewModel.findRecordList(this, json.toString())
    }
}
