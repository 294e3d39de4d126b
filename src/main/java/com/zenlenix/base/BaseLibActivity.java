/*
 * Base activity that sets up shared page behaviour. In onCreate it locks an unspecified
 * orientation to portrait, applies a light status bar, makes the content root fit system windows,
 * and resets the resource configuration to defaults before caching context references. On resume
 * it shows a toast if no network is available. One LoadingDialog is created lazily and shown only
 * while this activity is on top of its task. onDestroy dismisses the dialog, cancels toasts and
 * cancels requests tagged with the activity's simple class name.
 */
package com.zenlenix.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlenix.network.OkGoUtil;
import com.zenlenix.utils.ActivityUtil;
import com.zenlenix.utils.StatusBarUtil;
import com.zenlenix.utils.ToastUtil;
import com.zenlenix.utils.Utils;
import com.zenlenix.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

public abstract class BaseLibActivity extends AppCompatActivity {

    /**用作打印日志*/
    protected String TAG = getClass().getSimpleName();
    /**已实例化号的{@link Gson}对象*/
    protected Gson mGson = BaseLibApp.getmGson();
    /**用于作为网络请求执行过程的dialog{@link LoadingDialog}实例*/
    protected LoadingDialog mDialog;
    /**上下文对象*/
    protected Context mContext;
    /**上下文对象*/
    protected Activity mActivity;
    /**用于调用res资源*/
    protected Resources mResources;

    /**
     * 在此处进行通用页面样式布局**/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 禁止横屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // Only an unspecified orientation is replaced, so an orientation already requested by
            // the manifest or a subclass is kept.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 修改状态栏颜色
        StatusBarUtil.statusBarLightMode(this);
        // Child 0 of the content frame is the layout root only if setContentView ran before this
        // point. If a subclass sets its content after super.onCreate, getChildAt returns null and
        // this step is skipped.
        ViewGroup vg = findViewById(android.R.id.content);
        View view = vg.getChildAt(0);
        if (view != null) {
            view.setFitsSystemWindows(true);
        }

        // A fresh Configuration after setToDefaults has default values, such as a font scale of 1.
        // Applying it resets these values on the activity's resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        mContext = this;
        mActivity = this;
        // This is read after the configuration reset, so later lookups through mResources see the
        // default values.
        mResources = getResources();
    }

    /**用于识别当前点击键值{@link KeyEvent}
     * @param keyCode 点击键值的id
     * @param event 点击事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 为app加入全局网络判断请求
        if (!Utils.isNetworkAvailable(mContext)) {
            showToast("网络连接失败, 请检查您的网络");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the reference is dropped, so no showing dialog is left
        // without a holder.
        dismissLoadingDialog();
        mDialog = null;
        ToastUtil.cancelMyToast();
        // Only requests tagged with this activity's simple class name are cancelled. Requests with
        // any other tag keep running.
        OkGoUtil.getInstance().cancelTag(mActivity.getClass().getSimpleName());
    }

    /**该方法封装了{@link ToastUtil#showToast(Context, String)}
     * @param msg toast内容*/
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**显示一个加载中弹窗预定义为：加载中...
     * @see LoadingDialog
     */
    public void showLoadingDialog() {
        // When another activity is in front, the call does nothing, so a background page never
        // shows the dialog.
        if (!isTopActivity()) {
            return;
        }
        // After the first call the same dialog, with its fixed text, is reused.
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (mDialog == null) {
            mDialog = new LoadingDialog(mActivity, "加载中...");
        }
        mDialog.show();
    }

    /**使加载中弹窗消失
     * @see  LoadingDialog
     */
    public void dismissLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowLoadingDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**判断当前页面是否为顶级页面*/
    protected boolean isTopActivity() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        // getRunningTasks(1) returns just the front task, and its top activity's fully qualified
        // class name is used.
        String cmpNameTemp = (runningTaskInfos.get(0).topActivity).getClassName();

        // This is a substring test. For example, "com.app.MainActivity" contains TAG
        // "MainActivity" and passes.
        return cmpNameTemp.contains(TAG);
    }


    public static void intentLogin(Activity activity) {
        ActivityManager activityManage =(ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTaskList = activityManage.getAppTasks();
        // Every task of this app is finished and removed, which clears the whole back stack before
        // the new start.
        for(int i=0;i<appTaskList.size();i++){
            appTaskList.get(i).finishAndRemoveTask();
        }
        // The target activity is started by its class-name string, and the calling activity is
        // then finished.
        ActivityUtil.INSTANCE.startIntentActivity(activity,"uni.UNIF42D832.ui.SplashActivity");
        activity.finish();
    }

    public static void switchHostLogin(Activity activity, String url){
        BaseLibApp.setAppApiUrl(url);
        // The user model is written to storage before the process ends, because all static fields
        // are lost when the process is killed.
        BaseLibApp.saveUser();
        //退出进程
        android.os.Process.killProcess(android.os.Process.myPid());
        //退出java虚拟机
        System.exit(0);
    }

    /**提供可以重写的获取context方法
     * @return 上下文{@link Context}对象*/
    public Context getContext() {
        // This returns null if called before onCreate has assigned mContext.
        return mContext;
    }
}
