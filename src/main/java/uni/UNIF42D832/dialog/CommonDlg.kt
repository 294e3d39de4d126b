/*
 * A dialog fragment with an optional title, content text and up to three buttons, all set through
 * the nested Builder. The Builder fills one NormalDlgParam, and build hands that object to the
 * secondary constructor. initView binds the views, initData fills or hides them from the
 * parameters, and initListener attaches clicks. Empty texts hide their views, so one layout serves
 * one-, two- and three-button dialogs.
 */
package uni.UNIF42D832.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.garvelix.mvvm.base.dialog.BaseDialogFragment
import java.lang.ref.WeakReference
import uni.UNIF42D832.R
import uni.UNIF42D832.utils.CommonUtil

class CommonDlg() : BaseDialogFragment(), DialogInterface {
    /**
     * Each setter writes into the single audiNormalDlgParam and returns this for chaining; nothing
     * is validated, so the last call to a setter wins.
     */
    class Builder {
        var audiNormalDlgParam: NormalDlgParam = NormalDlgParam()

        fun setTitle(title: String?): Builder {
            audiNormalDlgParam.titleText = title
            return this
        }

        fun setTitleGravity(titleGravity: Int): Builder {
            audiNormalDlgParam.titleGravity = titleGravity
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            audiNormalDlgParam.contentText = content
            return this
        }

        fun setContentGravity(contentGravity: Int): Builder {
            audiNormalDlgParam.contentGravity = contentGravity
            return this
        }

        /**
         * isDismiss false keeps the dialog open after the click while the listener still runs; a
         * null or empty text hides this button in initData.
         */
        fun setMainBtn(
            text: String?,
            onClickListener: DialogInterface.OnClickListener?,
            isDismiss: Boolean = true
        ): Builder {
            audiNormalDlgParam.mainBtnText = text
            audiNormalDlgParam.mainBtnClickListener = onClickListener
            audiNormalDlgParam.isMainBtnClickDismiss = isDismiss
            return this
        }

        fun setSecondBtn(
            text: String?,
            onClickListener: DialogInterface.OnClickListener?,
            isDismiss: Boolean = true
        ): Builder{
            audiNormalDlgParam.secondBtnText = text
            audiNormalDlgParam.secondBtnClickListener = onClickListener
            audiNormalDlgParam.isSecondBtnClickDismiss = isDismiss
            return this
        }
        fun setThirdBtn(
            text: String?,
            onClickListener: DialogInterface.OnClickListener?,
            isDismiss: Boolean = true
        ): Builder {
            audiNormalDlgParam.thirdBtnText = text
            audiNormalDlgParam.thirdBtnClickListener = onClickListener
            audiNormalDlgParam.isThirdBtnClickDismiss = isDismiss
            return this
        }

        fun setDlgDismissListener(dialogDismissListener: DialogInterface.OnDismissListener?): Builder {
            audiNormalDlgParam.dlgDismissListener = dialogDismissListener
            return this
        }
        fun setImageResourcesId(resourceId: Int): Builder {
            audiNormalDlgParam.imageResourceId = resourceId
            return this
        }

        fun setTitleLineSpacing(lineSpacing: Float): Builder {
            audiNormalDlgParam.titleLineSpacing = lineSpacing
            return this
        }

        fun setContentTextSize(contentTextSize: Float): Builder {
            audiNormalDlgParam.contentTextSize = contentTextSize
            return this
        }

        fun showRemindCheckBox(show: Boolean): Builder {
            audiNormalDlgParam.showRemindCheckBox = show
            return this
        }
        fun setOnRemindCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener): Builder {
            audiNormalDlgParam.onRemindCheckedChangeListener = listener
            return this
        }

        /**
         * The dialog receives this same NormalDlgParam object, not a copy, so later setter calls
         * on the builder still change it.
         */
        fun build(): CommonDlg {
            return CommonDlg(this)
        }
    }

    /**
     * Set by the Builder constructor, or by onCreate when the fragment is recreated without one;
     * the views below are assigned in initView and used from initData onward.
     */
    lateinit var dlgParam: NormalDlgParam
    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var btnMain: Button
    lateinit var btnSecond: Button
    lateinit var btnThird: Button

    constructor(builder: Builder) : this() {
        dlgParam = builder.audiNormalDlgParam
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 旋转或进程恢复时由无参构造重建，参数与回调已丢失：不再显示
        if (!::dlgParam.isInitialized) {
            // A placeholder object keeps later reads of the lateinit dlgParam, such as in
            // onDismiss, from throwing UninitializedPropertyAccessException.
            dlgParam = NormalDlgParam()
            dismiss()
        }
    }


    override fun initView() {
        // findViewById returns null when an id is missing from the layout, and the cast to Button
        // or TextView then throws, so fragment_normal_dialog must hold all five ids.
        btnMain = mContentView.findViewById<View>(R.id.btn_main) as Button
        btnSecond = mContentView.findViewById<View>(R.id.btn_second) as Button
        btnThird = mContentView.findViewById<View>(R.id.btn_third) as Button
        tvTitle = mContentView.findViewById<View>(R.id.tv_dlg_title) as TextView
        tvContent = mContentView.findViewById<View>(R.id.tv_dlg_content) as TextView
    }

    override fun initData() {
        // StringUtils.isEmpty is true for both null and "", so either hides the title;
        // titleLineSpacing is used as a line-height multiplier.
        if (StringUtils.isEmpty(dlgParam.titleText)) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = dlgParam.titleText
            tvTitle.gravity = dlgParam.titleGravity
            tvTitle.setLineSpacing(0f, dlgParam.titleLineSpacing)
        }
        if (dlgParam.contentText == null || StringUtils.isEmpty(dlgParam.contentText.toString())) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = dlgParam.contentText
        }
        // A size of 0 or less leaves the layout's text size; positive values are in sp, e.g. 16f
        // becomes 16sp scaled by the user's font setting.
        if (dlgParam.contentTextSize > 0) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, dlgParam.contentTextSize)
        }
        // 配置 button text
        setContent(btnMain, dlgParam.mainBtnText)
        setContent(btnSecond, dlgParam.secondBtnText)
        setContent(btnThird, dlgParam.thirdBtnText)
        if (dlgParam.imageResourceId != null) {
            val imgRes: Int = dlgParam.imageResourceId!!
            when (imgRes) {
                //后续根据需要覆盖对应逻辑。
                else -> {
                }
            }
        }
    }


    /**
     * Hides the button for null or empty text, so a dialog built with only setMainBtn shows a
     * single button.
     */
    fun setContent(view: Button, text: String?) {
        if (StringUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.text = text
        }
    }

    override fun initListener() {
        // Every button reports BUTTON_NEUTRAL as which, so callers tell the buttons apart only by
        // which listener was registered; with isDismiss false the dialog stays open.
        btnMain!!.setOnClickListener { v ->
            //弹窗消失后执行接口中定义的方法。
            if (dlgParam!!.isMainBtnClickDismiss) {
                dismiss()
            }
            if (null != dlgParam!!.mainBtnClickListener) {
                dlgParam!!.mainBtnClickListener!!.onClick(
                    WeakReference(this).get(),
                    DialogInterface.BUTTON_NEUTRAL
                )
            }
        }
        btnSecond!!.setOnClickListener { v ->
            if (dlgParam!!.isSecondBtnClickDismiss) {
                dismiss()
            }
            if (null != dlgParam!!.secondBtnClickListener) {
                dlgParam!!.secondBtnClickListener!!.onClick(
                    WeakReference(this).get(),
                    DialogInterface.BUTTON_NEUTRAL
                )
            }
        }
        btnThird!!.setOnClickListener { v ->
            if (dlgParam!!.isThirdBtnClickDismiss) {
                dismiss()
            }
            if (null != dlgParam!!.thirdBtnClickListener) {
                dlgParam!!.thirdBtnClickListener!!.onClick(
                    WeakReference(this).get(),
                    DialogInterface.BUTTON_NEUTRAL
                )
            }
        }
        //当文本的高度只有一倍的行高的时候，显示为居中显示，如果文本高度大于1倍行高，则为leftStart显示
        val view: View = tvContent!!
        // Line count is only known after layout, so the listener waits for the first layout pass
        // and removes itself at once to run a single time.
        tvContent!!.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                tvContent!!.gravity =
                    if (tvContent!!.lineCount > 1) Gravity.START else Gravity.CENTER
                // A positive contentGravity from the builder overrides the line-count choice; 0 or
                // less keeps CENTER for one line and START for more.
                tvContent!!.gravity =
                    if (dlgParam!!.contentGravity > 0) dlgParam!!.contentGravity else tvContent!!.gravity
            }
        })
    }

    override fun cancel() {
        dismiss()
    }

    /**
     * dismiss回调接口
     *
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The builder's dismiss listener runs after the base class handling, for button clicks and
        // cancel alike.
        super.onDismiss(dialog)
        if (dlgParam!!.dlgDismissListener != null) {
            dlgParam!!.dlgDismissListener!!.onDismiss(dialog)
        }
    }

    override fun getDialogWidth(): Int {
        // Screen width minus 32dp; e.g. on a 1080px screen where dip2px gives 96px, the dialog is
        // 984px wide.
        return (CommonUtil.getScreenWidth(requireActivity())
                - CommonUtil.dip2px(requireActivity(), 32.0f))
    }

    override fun initContentView(): Int {
        return R.layout.fragment_normal_dialog
    }

}
