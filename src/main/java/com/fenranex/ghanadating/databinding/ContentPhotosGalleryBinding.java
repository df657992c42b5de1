/*
 * Binds the content_photos_gallery layout: the RelativeLayout root, also exposed as
 * contentPhotosGallery, a HackyViewPager, a ProgressBar and a TextView found by id. The inflate
 * overloads inflate without attaching, add the view to the parent when asked, and pass the root to
 * bind. bind checks the three ids in order and throws a NullPointerException naming the first one
 * absent, so a returned binding has every field set.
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

public final class ContentPhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentPhotosGallery;

  @NonNull
  public final HackyViewPager photosViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView welcomeTextView;

  private ContentPhotosGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPhotosGallery, @NonNull HackyViewPager photosViewPager,
      @NonNull ProgressBar progressBar, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.contentPhotosGallery = contentPhotosGallery;
    this.photosViewPager = photosViewPager;
    this.progressBar = progressBar;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is this layout's root because the inflater never attaches. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.content_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPhotosGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is reused as contentPhotosGallery, so a non-RelativeLayout root throws
      // ClassCastException here before any lookup.
      RelativeLayout contentPhotosGallery = (RelativeLayout) rootView;

      id = R.id.photos_view_pager;
      // The assignment casts whatever view carries this id to HackyViewPager, so a view of another
      // type under the same id throws ClassCastException rather than the missing-view error.
      HackyViewPager photosViewPager = rootView.findViewById(id);
      if (photosViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Checked last, so if the progress bar and this text view were both absent, only
      // progress_bar would be named.
      id = R.id.welcome_text_view;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentPhotosGalleryBinding((RelativeLayout) rootView, contentPhotosGallery,
          photosViewPager, progressBar, welcomeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
