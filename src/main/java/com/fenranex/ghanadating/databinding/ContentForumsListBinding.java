/*
 * Gives typed access to the content_forums_list layout by inflating it, or by taking a view that
 * is already inflated, and then finding the one RecyclerView it needs by ID. Both inflate
 * overloads end in bind. bind either returns a binding holding the root RelativeLayout and the
 * list, or throws when the list is absent.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentForumsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView forumsListRecyclerView;

  private ContentForumsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView forumsListRecyclerView) {
    this.rootView = rootView;
    this.forumsListRecyclerView = forumsListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForumsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForumsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the parent only supplies layout params and the call returns the
    // inflated root rather than the parent. Attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.content_forums_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForumsListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set, so the code after the block can
    // name that ID in the error.
    missingId: {
      id = R.id.forums_list_recycler_view;
      RecyclerView forumsListRecyclerView = rootView.findViewById(id);
      if (forumsListRecyclerView == null) {
        break missingId;
      }

      return new ContentForumsListBinding((RelativeLayout) rootView, forumsListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
