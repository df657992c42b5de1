/*
 * Binds the content_topics_list_item_rate_us layout: a LinearLayout root containing a body
 * TextView, a preview ImageView, a RatingBar and two RelativeLayouts. inflate produces the tree,
 * and bind looks up those five children in the root. If a layout change drops or renames any of
 * them, bind throws rather than returning a partly filled binding.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentTopicsListItemRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final RelativeLayout noRateButtonRelativeLayout;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RelativeLayout rateButtonRelativeLayout;

  @NonNull
  public final RatingBar ratingBar;

  private ContentTopicsListItemRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyTextView, @NonNull RelativeLayout noRateButtonRelativeLayout,
      @NonNull ImageView previewImageView, @NonNull RelativeLayout rateButtonRelativeLayout,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.noRateButtonRelativeLayout = noRateButtonRelativeLayout;
    this.previewImageView = previewImageView;
    this.rateButtonRelativeLayout = rateButtonRelativeLayout;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicsListItemRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicsListItemRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.content_topics_list_item_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicsListItemRateUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a lookup returns null the code after the
      // block can still read which id was being searched.
      id = R.id.body_text_view;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      // The ids are used as declared in the layout, mixing camelCase and snake_case. Renaming one
      // in the layout XML changes the R.id constant this line needs.
      id = R.id.noRateButtonRelativeLayout;
      RelativeLayout noRateButtonRelativeLayout = rootView.findViewById(id);
      if (noRateButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_image_view;
      ImageView previewImageView = rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.rateButtonRelativeLayout;
      RelativeLayout rateButtonRelativeLayout = rootView.findViewById(id);
      if (rateButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      return new ContentTopicsListItemRateUsBinding((LinearLayout) rootView, bodyTextView,
          noRateButtonRelativeLayout, previewImageView, rateButtonRelativeLayout, ratingBar);
    }
    // For example, a layout missing ratingBar while all earlier views exist yields "Missing
    // required view with ID: com.fenranex.ghanadating:id/ratingBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
