/*
 * Binds the view_new_updates layout, whose RelativeLayout root also serves as
 * newUpdatesRelativeLayout, so that field and rootView share one view. inflate builds the tree and
 * bind resolves two required descendants, the arrow container and the text view. The first
 * descendant that findViewById cannot find is reported in a NullPointerException; otherwise the
 * holder is returned with all four references set.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ViewNewUpdatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout arrowContainerRelativeLayout;

  /**
   * Holds the root itself; bind casts rootView for it rather than looking up an id.
   */
  @NonNull
  public final RelativeLayout newUpdatesRelativeLayout;

  @NonNull
  public final TextView newUpdatesTextView;

  private ViewNewUpdatesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout arrowContainerRelativeLayout,
      @NonNull RelativeLayout newUpdatesRelativeLayout, @NonNull TextView newUpdatesTextView) {
    this.rootView = rootView;
    this.arrowContainerRelativeLayout = arrowContainerRelativeLayout;
    this.newUpdatesRelativeLayout = newUpdatesRelativeLayout;
    this.newUpdatesTextView = newUpdatesTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_new_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewUpdatesBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one leaves its id for the exception.
    int id;
    missingId: {
      id = R.id.arrow_container_relative_layout;
      RelativeLayout arrowContainerRelativeLayout = rootView.findViewById(id);
      if (arrowContainerRelativeLayout == null) {
        // A missing arrow container stops bind before the root is cast, so it is reported even
        // when the root has the wrong type.
        break missingId;
      }

      // Cast placed between the two lookups: a non-RelativeLayout root that does contain the arrow
      // container fails with ClassCastException before the text view is checked.
      RelativeLayout newUpdatesRelativeLayout = (RelativeLayout) rootView;

      id = R.id.new_updates_text_view;
      TextView newUpdatesTextView = rootView.findViewById(id);
      if (newUpdatesTextView == null) {
        // Here id is new_updates_text_view, so the message names the text view.
        break missingId;
      }

      return new ViewNewUpdatesBinding((RelativeLayout) rootView, arrowContainerRelativeLayout,
          newUpdatesRelativeLayout, newUpdatesTextView);
    }
    // Only a break reaches this line; getResourceName gives the package:type/entry form of the
    // last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
