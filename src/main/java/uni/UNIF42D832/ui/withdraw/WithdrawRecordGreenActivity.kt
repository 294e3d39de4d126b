/*
 * Shows a paged list of balance and ingot cash-out records, with pull-to-refresh and load-more.
 * initView sets up the list and refresh layout, registers the observers, then sends the first
 * request. sendRequest builds a JSON body from the current page and passes it to the view model,
 * whose recordList and snackBarMessage LiveData drive the screen. The refresh listener and the
 * list observer share page and hasMore: the listener changes page before each request, and the
 * observer reads page to decide whether to replace or append rows.
 */
package uni.UNIF42D832.ui.withdraw

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import com.zenlenix.utils.ToastUtil

import online.guanghongkj.guangguangdm.R

import org.json.JSONArray
import org.json.JSONObject

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener


import uni.UNIF42D832.databinding.ActivityWithdrawRecordGreenBinding
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WithdrawRecordViewModel
import uni.UNIF42D832.ui.withdraw.adapter.WithdrawRecordGreenAdapter

/**
 * 积分、元宝记录
 */
class WithdrawRecordGreenActivity : BaseVMActivity<ActivityWithdrawRecordGreenBinding, WithdrawRecordViewModel>() {

    private lateinit var recordAdapter: WithdrawRecordGreenAdapter
    /**
     * Rows shown by the adapter; cleared when a page-1 response arrives and appended to for later
     * pages.
     */
    private val recordList = arrayListOf<OperationRecordBean>()
    /**
     * One-based page number; refresh sets it back to 1 and each load-more adds 1, so two
     * load-mores after a refresh request page 3.
     */
    var page = 1
    private var pageSize = 10
    /**
     * Holds the negation of the latest response's last flag and gates onLoadMore.
     */
    var hasMore = true

    override fun initParam() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true, 0.5f)
        }.init()
    }

    override fun initFlow() {
    }

    override fun initView() {

        recordAdapter = WithdrawRecordGreenAdapter()
        // The adapter is given recordList before any data arrives; the observer later fills this
        // list and calls notifyDataSetChanged.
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

            refreshViewRecord.setEnableRefresh(true)
            refreshViewRecord.setRefreshHeader(
                ClassicsHeader(this@WithdrawRecordGreenActivity).setAccentColor(
                    getColor(
                        R.color.color_999999
                    )
                )
            )
            refreshViewRecord.setRefreshFooter(
                ClassicsFooter(this@WithdrawRecordGreenActivity).setAccentColor(
                    getColor(
                        R.color.color_999999
                    )
                )
            )
            refreshViewRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Only asks for the next page while the last response reported more data.
                    if (hasMore) {
                        page += 1
                        sendRequest()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Restarting at page 1 makes the observer clear the old rows before adding the
                    // new ones.
                    page = 1
                    sendRequest()
                }
            })
        }
        initObserver()
        sendRequest()
    }

    private fun initObserver() {
        // On a non-blank message both spinners stop, and the empty view replaces the list only
        // when no rows are loaded, so rows already shown stay visible.
        viewModel.snackBarMessage.observe(this) {
            if (it != null) {
                if (!it.isNullOrBlank()) {
                    ToastUtil.showToast(this, it)
                    bodyBinding {
                        refreshViewRecord.finishRefresh()
                        refreshViewRecord.finishLoadMore()
                        if (recordList.isEmpty()) {
                            rvRecord.visibility = View.GONE
                            tvNodata.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        viewModel.recordList.observe(this) {
            // Both finish calls run because the response may answer either a refresh or a
            // load-more.
            bodyBinding.refreshViewRecord.finishRefresh()
            bodyBinding.refreshViewRecord.finishLoadMore()
            if (page == 1) {
                recordList.clear()
            }
            if (it != null) {
                // When the server marks this page as last, the footer's load-more is turned off.
                hasMore = !it.last
                bodyBinding.refreshViewRecord.setEnableLoadMore(!it.last)
                if (it.content != null && it.content.isNotEmpty()) {
                    bodyBinding.rvRecord.visibility = View.VISIBLE
                    bodyBinding.tvNodata.visibility = View.GONE
                    recordList.addAll(it.content)
                    recordAdapter.notifyDataSetChanged()
                } else if (page == 1) {
                    bodyBinding {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            } else {
                // A null result hides the list and shows the no-data view, even if rows were
                // loaded earlier.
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
        // Asks for two change types in one request: BALANCE_CASH and INGOT_CASH.
        val changeTypes = JSONArray()
        changeTypes.put("BALANCE_CASH")
        changeTypes.put("INGOT_CASH")
        json.putOpt("changeTypes", changeTypes)
        json.put("page", page)
        // The page size is sent under the key records.
        json.put("records", pageSize)
        viewModel.findRecordList(this, json.toString())
    }
}
