/*
 * Binds the conversation photos gallery layout: a RelativeLayout root holding a ProgressBar, a
 * HackyViewPager and a welcome TextView. inflate builds the tree and passes it to bind. bind finds
 * the three children by id and throws, naming the first one that is absent. The root is also
 * exposed as contentPhotosGallery, so that field and getRoot return the same view.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;
import com.fenranex.ghanadating.libs.views.HackyViewPager;

public final class ContentConversationPhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentPhotosGallery;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final TextView welcomeTextView;

  private ContentConversationPhotosGalleryBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentPhotosGallery, @NonNull ProgressBar progressBar,
      @NonNull HackyViewPager viewPager, @NonNull TextView welcomeTextView) {
    this.rootLayout = rootLayout;
    this.contentPhotosGallery = contentPhotosGallery;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the root, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationPhotosGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than by id, so it needs no null check; a
      // non-RelativeLayout root fails here with a ClassCastException.
      RelativeLayout contentPhotosGallery = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // id is set before each lookup so that, after a break, it names the first missing view.
      id = R.id.view_pager;
      // The cast requires the view_pager element to be a HackyViewPager. A view of another type
      // there raises a ClassCastException rather than the missing-id error.
      HackyViewPager viewPager = (HackyViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welcome_text_view;
      TextView welcomeTextView = (TextView) rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentConversationPhotosGalleryBinding((RelativeLayout) rootView,
          contentPhotosGallery, progressBar, viewPager, welcomeTextView);
    }
    // The numeric id is converted to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
