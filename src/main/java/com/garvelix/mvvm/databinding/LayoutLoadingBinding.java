package com.garvelix.mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvelix.loading.view.LoadingView;
import com.garvelix.mvvm.R;

/**
 * View binding for the loading layout: inflate builds the view tree and optionally attaches it to
 * a parent, then bind finds the required LoadingView child and wraps the views in one instance.
 */
public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final LoadingView loadingView;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingFrame,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingFrame = loadingFrame;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then added by hand only when attachToParent is true;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // The root itself serves as loadingFrame, so the layout's root must be a FrameLayout or the
    // cast throws.
    FrameLayout loadingFrame = (FrameLayout) rootView;
    int id = R.id.loading_view;
    LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
    // A missing loading_view fails at once with its resource name in the message instead of
    // yielding a binding with a null field.
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutLoadingBinding((FrameLayout) rootView, loadingFrame, loadingView);
  }
}
