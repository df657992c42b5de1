/*
 * Binds the item_reports_list_spinner_type_item layout, whose root is a single TextView with no
 * child views, so the binding exposes only that root through getRoot. Inflate builds the view and
 * passes it to bind, which checks for null and casts it.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ItemReportsListSpinnerTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemReportsListSpinnerTypeItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportsListSpinnerTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportsListSpinnerTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView rather than the inflater, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_reports_list_spinner_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportsListSpinnerTypeItemBinding bind(@NonNull View rootView) {
    // Having no children to look up, this explicit check is the only guard against a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the whole layout to be a TextView; any other view type throws a ClassCastException.
    return new ItemReportsListSpinnerTypeItemBinding((TextView) rootView);
  }
}
