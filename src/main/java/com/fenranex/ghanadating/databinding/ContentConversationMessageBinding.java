/*
 * Binds the conversation message layout: a LinearLayout root holding two ImageViews for an
 * attachment's play icon and preview, a ProgressBar for that preview, and a TextView for the
 * message body. inflate creates the tree and passes it to bind. bind looks up the four children in
 * a fixed order and builds the binding only when all are present. The first lookup that returns
 * null ends the sequence, and its id is reported by name in the thrown exception.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentConversationMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView attachmentPlayIconImageView;

  @NonNull
  public final ImageView attachmentPreviewImageView;

  @NonNull
  public final ProgressBar attachmentPreviewProgressBar;

  @NonNull
  public final TextView bodyTextView;

  private ContentConversationMessageBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView attachmentPlayIconImageView,
      @NonNull ImageView attachmentPreviewImageView,
      @NonNull ProgressBar attachmentPreviewProgressBar, @NonNull TextView bodyTextView) {
    this.rootLayout = rootLayout;
    this.attachmentPlayIconImageView = attachmentPlayIconImageView;
    this.attachmentPreviewImageView = attachmentPreviewImageView;
    this.attachmentPreviewProgressBar = attachmentPreviewProgressBar;
    this.bodyTextView = bodyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching is done by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this labelled block leaves id at the first
    // view not found. For example, if the preview image and the body text are both missing, the
    // error names attachment_preview_image_view, because the lookups stop there.
    missingId: {
      id = R.id.attachment_play_icon_image_view;
      ImageView attachmentPlayIconImageView = (ImageView) rootView.findViewById(id);
      if (attachmentPlayIconImageView == null) {
        break missingId;
      }

      id = R.id.attachment_preview_image_view;
      ImageView attachmentPreviewImageView = (ImageView) rootView.findViewById(id);
      if (attachmentPreviewImageView == null) {
        break missingId;
      }

      id = R.id.attachment_preview_progress_bar;
      ProgressBar attachmentPreviewProgressBar = (ProgressBar) rootView.findViewById(id);
      if (attachmentPreviewProgressBar == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = (TextView) rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a LinearLayout raises a
      // ClassCastException here.
      return new ContentConversationMessageBinding((LinearLayout) rootView,
          attachmentPlayIconImageView, attachmentPreviewImageView, attachmentPreviewProgressBar,
          bodyTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
