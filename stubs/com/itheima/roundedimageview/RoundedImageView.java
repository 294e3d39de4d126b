// Stand-in for com.itheima.roundedimageview.RoundedImageView (served by no registry): hands on to com.makeramen:roundedimageview's RoundedImageView.
package com.itheima.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context c) { super(c); }
    public RoundedImageView(Context c, AttributeSet a) { super(c, a); }
    public RoundedImageView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
