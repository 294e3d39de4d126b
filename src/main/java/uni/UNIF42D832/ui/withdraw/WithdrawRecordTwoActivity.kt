/*
 * Shows a paged, pull-to-refresh list of balance and ingot cash change records. initView hands the
 * shared recordList to the adapter and sets refresh and load-more handlers that adjust page and
 * call sendRequest. It then registers observers and sends the first request. Results come back
 * through the view model's recordList LiveData, which replaces or appends rows and switches
 * between the list and the empty view. snackBarMessage ends any running refresh or load and shows
 * the empty view when nothing is loaded.
 */
package uni.UNIF42D832.ui.withdraw

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvelix.mvvm.base.activity.BaseVMActivity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.json.JSONObject
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityWithdrawRecordTwoBinding
import uni.UNIF42D832.ui.adapter.WithdrawRecordTwoAdapter
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WithdrawRecordViewModel

/**
 * 提现记录
 */
class WithdrawRecordTwoActivity : BaseVMActivity<ActivityWithdrawRecordTwoBinding, WithdrawRecordViewModel>() {
    private lateinit var recordAdapter: WithdrawRecordTwoAdapter
    /**
     * Passed to the adapter in initView; the observer clears and appends to this same instance and
     * then notifies the adapter.
     */
    private var recordList = java.util.ArrayList<OperationRecordBean>()

    /**
     * Page number sent with each request, starting at 1; while it is 1, the next result replaces
     * the list instead of appending to it.
     */
    var page = 1
    private var pageSize = 10
    /**
     * Set from the response's last flag; once it is false, onLoadMore no longer requests a page.
     */
    var hasMore = true

    override fun initParam() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true, 0.5f)
            init()
        }
    }

    override fun initView() {
        recordAdapter = WithdrawRecordTwoAdapter()
        recordAdapter.set(recordList)
        bodyBinding {
            btnBack.setOnClickListener {finish()}
            rvRecord.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = recordAdapter
            }
            refreshViewRecord.apply {
                setEnableRefresh(true)
                setRefreshHeader(
                    ClassicsHeader(this@WithdrawRecordTwoActivity)
                        .setAccentColor(getColor(R.color.color_999999))
                )
                setRefreshFooter(
                    ClassicsFooter(this@WithdrawRecordTwoActivity)
                        .setAccentColor(getColor(R.color.color_999999))
                )
                setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Resetting to 1 makes the recordList observer clear old rows before
                        // adding the fresh results.
                        page = 1
                        sendRequest()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // The page advances only while more pages exist; for example, once page 2
                        // reports last, page stays at 2.
                        if (hasMore){
                            page++
                            sendRequest()
                        }
                    }
                })
            }
        }
        initObserver()
        sendRequest()
    }

    fun sendRequest(){
        val json = JSONObject()
        json.put("appUniqueId","YOUR_APP_UNIQUE_ID")
        val array = org.json.JSONArray()
        array.put("BALANCE_CASH")
        array.put("INGOT_CASH")
        // Restricts results to the two cash change types listed, and records asks for pageSize
        // rows, which is 10 per page.
        json.putOpt("changeTypes",array)
        json.put("page",page)
        json.put("records",pageSize)

        // The result arrives later through the recordList or snackBarMessage observers set in
        // initObserver.
        viewModel.findRecordList(this,json.toString())
    }

    private fun initObserver(){
        viewModel.snackBarMessage.observe(this){
            if (!it.isNullOrBlank()){
                snackBar(it)
                bodyBinding {
                    refreshViewRecord.finishRefresh()
                    refreshViewRecord.finishLoadMore()
                    // The empty view appears only when no rows are loaded, so a failed load-more
                    // keeps the existing rows visible.
                    if (recordList.isEmpty()) {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewModel.recordList.observe(this){ bean ->
            bodyBinding.refreshViewRecord.finishRefresh()
            bodyBinding.refreshViewRecord.finishLoadMore()
            if (page == 1){
                recordList.clear()
            }
            if (bean != null) {
                // For example, last = true clears hasMore and hides the load-more footer.
                hasMore = !bean.last
                bodyBinding.refreshViewRecord.setEnableLoadMore(!bean.last)
                if (!bean.content.isNullOrEmpty()){
                    bodyBinding.rvRecord.visibility = View.VISIBLE
                    bodyBinding.tvNodata.visibility = View.GONE
                    recordList.addAll(bean.content)
                    recordAdapter.notifyDataSetChanged()
                }else if (page == 1){
                    bodyBinding {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            } else {
                // A null result shows the empty view whatever rows are already in the list.
                bodyBinding {
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Empty; screen data reaches the UI only through the observers registered in initObserver.
     */
    override fun initFlow() {

    }
}
