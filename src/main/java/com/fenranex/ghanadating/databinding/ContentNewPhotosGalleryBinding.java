/*
 * Binds the content_new_photos_gallery layout. The root RelativeLayout is exposed both as rootView
 * and as contentPhotosGallery, and bind finds the progress bar, the HackyViewPager and the welcome
 * text by ID. inflate creates the tree first; bind then runs the lookups in order and throws at
 * the first absent view.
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

public final class ContentNewPhotosGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the one getRoot returns, because bind assigns it from the cast root rather than
   * from a lookup.
   */
  @NonNull
  public final RelativeLayout contentPhotosGallery;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final TextView welcomeTextView;

  private ContentNewPhotosGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPhotosGallery, @NonNull ProgressBar progressBar,
      @NonNull HackyViewPager viewPager, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.contentPhotosGallery = contentPhotosGallery;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: with no parent, no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_new_photos_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewPhotosGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookups, so a wrong root type fails with ClassCastException ahead of any
      // missing-ID error.
      RelativeLayout contentPhotosGallery = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The lookup's generic return type is inferred as HackyViewPager. A view of another type
      // with this ID would fail the implicit cast on this line.
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentNewPhotosGalleryBinding((RelativeLayout) rootView, contentPhotosGallery,
          progressBar, viewPager, welcomeTextView);
    }
    // Converts the ID of the failed lookup into its resource name for the message. For example, a
    // missing viewPager yields a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
