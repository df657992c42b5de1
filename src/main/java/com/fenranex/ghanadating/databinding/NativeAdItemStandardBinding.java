/*
 * Binds the native_ad_item_standard layout: a LinearLayout root that is itself the parent
 * container, holding a divider view, an inner ad container and a spacing view. Inflate creates the
 * tree and calls bind. Bind finds the divider, container and spacing views by id and throws with
 * the first missing one's resource name. The root is stored twice, as rootView and as
 * nativeAdParentContainerLinearLayout, so those two fields always refer to the same object.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class NativeAdItemStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLineView;

  @NonNull
  public final LinearLayout nativeAdContainerLinearLayout;

  @NonNull
  public final LinearLayout nativeAdParentContainerLinearLayout;

  @NonNull
  public final View spacingView;

  private NativeAdItemStandardBinding(@NonNull LinearLayout rootView, @NonNull View dividerLineView,
      @NonNull LinearLayout nativeAdContainerLinearLayout,
      @NonNull LinearLayout nativeAdParentContainerLinearLayout, @NonNull View spacingView) {
    this.rootView = rootView;
    this.dividerLineView = dividerLineView;
    this.nativeAdContainerLinearLayout = nativeAdContainerLinearLayout;
    this.nativeAdParentContainerLinearLayout = nativeAdParentContainerLinearLayout;
    this.spacingView = spacingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.native_ad_item_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemStandardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run divider, container, then spacing, so when several are missing the divider's id
      // is the one reported.
      id = R.id.divider_line_view;
      View dividerLineView = rootView.findViewById(id);
      if (dividerLineView == null) {
        break missingId;
      }

      id = R.id.native_ad_container_linear_layout;
      LinearLayout nativeAdContainerLinearLayout = rootView.findViewById(id);
      if (nativeAdContainerLinearLayout == null) {
        break missingId;
      }

      // The parent container is the root itself, so no lookup can fail here and the id variable is
      // left unchanged; a non-LinearLayout root throws a ClassCastException at this cast.
      LinearLayout nativeAdParentContainerLinearLayout = (LinearLayout) rootView;

      id = R.id.spacing_view;
      View spacingView = rootView.findViewById(id);
      if (spacingView == null) {
        break missingId;
      }

      return new NativeAdItemStandardBinding((LinearLayout) rootView, dividerLineView,
          nativeAdContainerLinearLayout, nativeAdParentContainerLinearLayout, spacingView);
    }
    // The id still held is the one whose lookup returned null, and getResourceName turns it into
    // the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
