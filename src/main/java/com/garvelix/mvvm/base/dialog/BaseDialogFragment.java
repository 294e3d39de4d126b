/*
 * Base for dialog fragments whose subclass supplies a layout id and three setup hooks.
 * onCreateView inflates that layout with no title bar. onActivityCreated then sets it as the
 * dialog content, wires back/escape keys and decor-view touches to dismiss, and restores saved
 * state. It places, sizes and animates the window from overridable getters, then calls initView,
 * initListener and initData in that order.
 */
package com.garvelix.mvvm.base.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 公共弹窗
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnTouchListener {

    /**
     * Root view inflated from initContentView(); null until onCreateView runs.
     */
    public View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, so only the view is
        // inflated then.
        if (getDialog() != null) {
            //去掉 Title，必须在设置setContentView之前调用
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mContentView = inflater.inflate(initContentView(), container, false);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Turning showsDialog off around the super call keeps DialogFragment from doing its own
        // dialog setup here, which this method does below; the flag is put back at once so the
        // fragment still shows as a dialog.
        boolean showsDialog = getShowsDialog();
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(showsDialog);
        View view = getView();
        if (view != null) {
            final ViewParent parent = view.getParent();
            if (getDialog() != null) {
                getDialog().setContentView(view);
            }
        }

        FragmentActivity activity = getActivity();
        if (activity != null && getDialog() != null) {
            getDialog().setOwnerActivity(activity);
        }
        if (getDialog() != null) {
            getDialog().setCancelable(false);//按对话框以外的地方不起作用。按返回键起作用

            // With setCancelable(false), dismissal comes only from this touch listener and the key
            // listener below.
            getDialog().getWindow().getDecorView().setOnTouchListener(this);// 响应区域
            // 监听返回键和ESC键
            getDialog()
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                KeyEvent event) {
                            // Back and escape dismiss the dialog even though it is not cancelable,
                            // and returning true consumes the key.
                            if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
                                dismiss();
                                return true;
                            }
                            return false;
                        }
                    });

            if (savedInstanceState != null) {
                // Restores the state bundle DialogFragment saves under this key, since the
                // superclass restore was skipped above.
                Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
                if (dialogState != null) {
                    getDialog().onRestoreInstanceState(dialogState);
                }
            }

            Window window = getDialog().getWindow();
            // -1 keeps the window's default animation; any other value is passed on as an
            // animation style.
            if (getAnimations() != -1)
                window.setWindowAnimations(getAnimations());
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.gravity = getGravity();
            lp.width = getDialogWidth();
            lp.height = getDialogHeight();
            // With the default getInterceptOnTouchOutside() of true this flag is not added; a
            // subclass returning false makes the window non-focusable.
            if (!getInterceptOnTouchOutside())
                lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(lp);
            window.setLayout(getDialogWidth(), getDialogHeight());
        }
        // These hooks run after the window is set up, and run even when there is no dialog.
        initView();
        initListener();
        initData();
    }

    /**
     * Drops the back/escape listener set in onActivityCreated; call only while getDialog() is
     * non-null.
     */
    protected void removeKeyListener() {
        getDialog().setOnKeyListener(null);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Commits a removal of this fragment before super.show adds it again; an exception from
        // either call is logged and swallowed, so the dialog may not appear.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            Log.e("xxxx", "show error : " + e);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches that reach the decor view dismiss the dialog only when
        // getCanceledOnTouchOutside() is true, which it is not by default.
        if (getCanceledOnTouchOutside() && getDialog().isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * 初始化布局
     *
     * @return 返回布局id
     */
    @LayoutRes
    protected abstract int initContentView();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 是否点击窗口外取消
     *
     * @return true:是  false:否
     */
    protected boolean getCanceledOnTouchOutside() {
        // Default false, so onTouch never dismisses unless a subclass overrides this.
        return false;
    }


    /**
     * 是否拦截窗口外触摸事件
     *
     * @return true:是  false:否
     */
    protected boolean getInterceptOnTouchOutside() {
        return true;
    }


    /**
     * 获取动画类型
     *
     * @return 返回-1是默认动画
     */
    protected int getAnimations() {
        return -1;
    }

    /**
     * 获取中心位置
     *
     * @return 位置
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 获取宽度
     *
     * @return 宽度
     */
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 获取高度
     *
     * @return 高度
     */
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
