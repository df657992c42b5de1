/*
 * Binds the main content layout, exposing its root and one centered LinearLayout. inflate creates
 * R.layout.content_main, optionally attaches it, and calls bind. bind finds the LinearLayout by id
 * and either returns both references or throws a NullPointerException naming the missing id.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentMainCenterLinearLayout;

  private ContentMainBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout contentMainCenterLinearLayout) {
    this.rootLayout = rootLayout;
    this.contentMainCenterLinearLayout = contentMainCenterLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent. The explicit addView below does
    // the attaching and relies on parent being non-null in that case.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.content_main_center_linear_layout;
      // findViewById searches the whole tree under the root, so the LinearLayout may sit at any
      // depth as long as its id matches.
      LinearLayout contentMainCenterLinearLayout = rootView.findViewById(id);
      if (contentMainCenterLinearLayout == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a RelativeLayout; otherwise a
      // ClassCastException is thrown here.
      return new ContentMainBinding((RelativeLayout) rootView, contentMainCenterLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
