package com.garvelix.mvvm;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int recycler_background = 2130969512;

    private attr() {
    }
  }

  public static final class color {
    public static final int c_dedede = 2131099712;

    private color() {
    }
  }

  public static final class drawable {
    public static final int snackbar_bg = 2131231178;

    private drawable() {
    }
  }

  public static final class id {
    public static final int back_icon = 2131361892;

    public static final int layout_body = 2131362739;

    public static final int layout_root = 2131362745;

    public static final int line = 2131362751;

    public static final int loading_frame = 2131362775;

    public static final int loading_view = 2131362776;

    public static final int loading_view_stub = 2131362777;

    public static final int rightFirstDrawable = 2131362906;

    public static final int rightFirstText = 2131362907;

    public static final int rightSecondDrawable = 2131362908;

    public static final int rightSecondText = 2131362909;

    public static final int title_bar = 2131363101;

    public static final int title_bar_view_stub = 2131363102;

    public static final int title_text = 2131363110;

    public static final int top_view = 2131363162;

    private id() {
    }
  }

  public static final class layout {
    public static final int layout_loading = 2131558665;

    public static final int layout_title_bar = 2131558670;

    public static final int view_load_empty = 2131558795;

    public static final int view_root = 2131558796;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 2131820572;

    public static final int no_data = 2131820725;

    private string() {
    }
  }

  public static final class style {
    public static final int loading_dialog_theme = 2131887150;

    private style() {
    }
  }

  public static final class styleable {
    public static final int RefreshRecyclerView_recycler_background = 0;

    public static final int[] RefreshRecyclerView = { 2130969512 };

    private styleable() {
    }
  }
}
