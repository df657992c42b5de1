/*
 * Binds the content_reply layout: a body text field plus the root layout, which is exposed both as
 * getRoot and as contentReply. inflate creates the tree and hands it to bind, which throws if
 * body_edit_text is absent.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bodyEditText;

  /**
   * Same object as rootView. bind fills it from the root by cast, not by id.
   */
  @NonNull
  public final RelativeLayout contentReply;

  private ContentReplyBinding(@NonNull RelativeLayout rootView, @NonNull EditText bodyEditText,
      @NonNull RelativeLayout contentReply) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.contentReply = contentReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so root is the layout's own root.
    View root = inflater.inflate(R.layout.content_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReplyBinding bind(@NonNull View rootView) {
    int id;
    // Only body_edit_text is looked up, so it is the only id that can be reported missing.
    missingId: {
      id = R.id.body_edit_text;
      EditText bodyEditText = rootView.findViewById(id);
      if (bodyEditText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the body lookup
      // has succeeded.
      RelativeLayout contentReply = (RelativeLayout) rootView;

      return new ContentReplyBinding((RelativeLayout) rootView, bodyEditText, contentReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
