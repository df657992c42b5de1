/*
 * Binds the content_home_tabs layout, exposing its RelativeLayout root twice, as getRoot and as
 * contentHomeTabs, plus the ViewPager found by the ID home_tabs_view_pager. bind checks for the
 * pager and throws a NullPointerException naming its ID when it is absent.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenranex.ghanadating.R;

public final class ContentHomeTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentHomeTabs;

  @NonNull
  public final ViewPager homeTabsViewPager;

  private ContentHomeTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentHomeTabs, @NonNull ViewPager homeTabsViewPager) {
    this.rootView = rootView;
    this.contentHomeTabs = contentHomeTabs;
    this.homeTabsViewPager = homeTabsViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. Together with the optional addView below, this keeps
    // the returned view equal to the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.content_home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentHomeTabs is the same object as rootView, taken by cast rather than by lookup, so no
      // ID check can fail for it.
      RelativeLayout contentHomeTabs = (RelativeLayout) rootView;

      id = R.id.home_tabs_view_pager;
      ViewPager homeTabsViewPager = rootView.findViewById(id);
      if (homeTabsViewPager == null) {
        break missingId;
      }

      return new ContentHomeTabsBinding((RelativeLayout) rootView, contentHomeTabs,
          homeTabsViewPager);
    }
    // Only reached when the pager lookup fails, so id here always holds home_tabs_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
