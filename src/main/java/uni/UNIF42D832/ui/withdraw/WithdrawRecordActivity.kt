/*
 * Shows a paged list of balance and ingot cash-out records with pull-to-refresh and load-more.
 * initView builds the adapter over recordList, wires the refresh layout, registers the observers
 * and fetches page 1. Each sendRequest posts the current page through the view model, and the
 * recordList LiveData then replaces the list on page 1 or appends to it on later pages. page and
 * hasMore are the shared paging state: refresh resets page to 1, load-more advances it only while
 * hasMore is true, and each response sets hasMore from its last flag. Error messages end both
 * refresh animations and show the empty view if nothing is loaded.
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
import org.json.JSONArray
import org.json.JSONObject
import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ActivityWithdrawRecordBinding
import uni.UNIF42D832.ui.adapter.WithdrawRecordAdapter
import uni.UNIF42D832.ui.bean.OperationRecordBean
import uni.UNIF42D832.ui.viewmodel.WithdrawRecordViewModel

class WithdrawRecordActivity : BaseVMActivity<ActivityWithdrawRecordBinding, WithdrawRecordViewModel>() {

    private lateinit var recordAdapter: WithdrawRecordAdapter
    /**
     * The adapter holds this same list, so it is edited in place and each change is followed by
     * notifyDataSetChanged.
     */
    private var recordList = arrayListOf<OperationRecordBean>()
    var page = 1
    private var pageSize = 10
    var hasMore = true

    override fun initParam() {

        ImmersionBar.with(this,false)
            .statusBarDarkFont(true,0.5f)
            .init()

    }

    override fun initFlow() {

    }

    override fun initView() {

        recordAdapter = WithdrawRecordAdapter()
        recordAdapter.set(recordList)

        bodyBinding{
            //back
            btnBack.setOnClickListener {
                finish()
            }

            rvRecord.layoutManager = LinearLayoutManager(rvRecord.context).apply {
                orientation = RecyclerView.VERTICAL
            }

            rvRecord.adapter = recordAdapter

            refreshViewRecord.setEnableRefresh(true)
            refreshViewRecord.setRefreshHeader(ClassicsHeader(this@WithdrawRecordActivity).setAccentColor(getColor(R.color.white)))
            refreshViewRecord.setRefreshFooter(
                ClassicsFooter(this@WithdrawRecordActivity).setAccentColor(getColor(R.color.white))
            )
            refreshViewRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Once the last page has arrived, nothing is requested and page stays where it
                    // is.
                    if (hasMore){
                        page ++
                        sendRequest()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {

                    page = 1
                    sendRequest()
                }
            })
        }

        initObserver()
        sendRequest()
    }

    fun sendRequest(){

        val params = JSONObject()
        params.apply {
            put("appUniqueId","YOUR_APP_UNIQUE_ID")
            putOpt("changeTypes", JSONArray().apply {
                put("BALANCE_CASH")
                put("INGOT_CASH")
            })
            put("page",page)
            put("records",pageSize)
        }
        // Results come back later through the recordList or snackBarMessage LiveData, not as a
        // return value.
        viewModel.findRecordList(this, params.toString())
    }
    private fun initObserver() {

        viewModel.snackBarMessage.observe(this){
            if (!it.isNullOrBlank()){
                snackBar(it)
                bodyBinding{
                    refreshViewRecord.finishRefresh()
                    refreshViewRecord.finishLoadMore()
                    // Rows already shown stay put after a failed load-more; only an empty list
                    // switches to the no-data view.
                    if (recordList.isEmpty()) {
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewModel.recordList.observe(this){
            bodyBinding.refreshViewRecord.finishRefresh()
            bodyBinding.refreshViewRecord.finishLoadMore()
            // Page 1 replaces the list and later pages append to it; for example, page 2 adds up
            // to 10 rows after the first 10.
            if(page == 1){
                recordList.clear()
            }
            it?.run {
                hasMore = !last
                bodyBinding.refreshViewRecord.setEnableLoadMore(!last)
                if (!content.isNullOrEmpty()){
                    bodyBinding.rvRecord.visibility = View.VISIBLE
                    bodyBinding.tvNodata.visibility = View.GONE
                    recordList.addAll(content)
                    recordAdapter.notifyDataSetChanged()
                }else if (page == 1){
                    bodyBinding{
                        rvRecord.visibility = View.GONE
                        tvNodata.visibility = View.VISIBLE
                    }
                }
            }?:run {
                // A null response hides the list even when earlier pages are loaded.
                bodyBinding{
                    rvRecord.visibility = View.GONE
                    tvNodata.visibility = View.VISIBLE
                }
            }
        }
    }
}
