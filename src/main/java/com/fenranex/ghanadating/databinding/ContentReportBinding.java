/*
 * Binds the content_report layout and exposes its root as contentReport and its list as
 * reportRecyclerView. inflate builds the view tree and passes the root to bind. bind casts the
 * root, looks up the list by id, and either returns the binding or throws an exception that names
 * the missing id.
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

public final class ContentReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as getRoot.
   */
  @NonNull
  public final RelativeLayout contentReport;

  @NonNull
  public final RecyclerView reportRecyclerView;

  private ContentReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentReport, @NonNull RecyclerView reportRecyclerView) {
    this.rootView = rootView;
    this.contentReport = contentReport;
    this.reportRecyclerView = reportRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below.
    View root = inflater.inflate(R.layout.content_report, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes first, so a wrong root type fails before the list lookup.
      RelativeLayout contentReport = (RelativeLayout) rootView;

      id = R.id.report_recycler_view;
      RecyclerView reportRecyclerView = rootView.findViewById(id);
      if (reportRecyclerView == null) {
        break missingId;
      }

      return new ContentReportBinding((RelativeLayout) rootView, contentReport, reportRecyclerView);
    }
    // id here is always R.id.report_recycler_view, the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
