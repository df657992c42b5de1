/*
 * Gives typed access to the views of the dialog_privacy_policies layout. These are accept and
 * cancel buttons with their labels, a bottom bar, a container, a title, a subtitle and a
 * RecyclerView for the policy entries. inflate produces the tree and passes its root to bind. bind
 * requires nine descendants, found by ID in a set order, before it calls the private constructor.
 * If one is absent, a NullPointerException naming that ID is thrown instead. The binding only
 * holds references, so filling the RecyclerView and wiring the buttons is left to its callers.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class DialogPrivacyPoliciesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acceptButton;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RelativeLayout cancelButton;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView policiesRecyclerView;

  @NonNull
  public final TextView termsOfServiceSubtitleTextView;

  @NonNull
  public final TextView termsOfServiceTitle;

  private DialogPrivacyPoliciesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acceptButton, @NonNull TextView acceptTextView,
      @NonNull RelativeLayout bottomContainer, @NonNull RelativeLayout cancelButton,
      @NonNull TextView cancelTextView, @NonNull RelativeLayout container,
      @NonNull RecyclerView policiesRecyclerView,
      @NonNull TextView termsOfServiceSubtitleTextView, @NonNull TextView termsOfServiceTitle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptTextView = acceptTextView;
    this.bottomContainer = bottomContainer;
    this.cancelButton = cancelButton;
    this.cancelTextView = cancelTextView;
    this.container = container;
    this.policiesRecyclerView = policiesRecyclerView;
    this.termsOfServiceSubtitleTextView = termsOfServiceSubtitleTextView;
    this.termsOfServiceTitle = termsOfServiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that it returns the inflated root for bind. The
    // attachToParent branch then adds that root to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_privacy_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPoliciesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out on a null result leaves
    // the failing ID for the exception below. Because of the lookup order, a layout missing both
    // acceptButton and cancelButton reports acceptButton only.
    missingId: {
      id = R.id.acceptButton;
      RelativeLayout acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.acceptTextView;
      TextView acceptTextView = rootView.findViewById(id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      RelativeLayout cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelTextView;
      TextView cancelTextView = rootView.findViewById(id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.policiesRecyclerView;
      RecyclerView policiesRecyclerView = rootView.findViewById(id);
      if (policiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.termsOfServiceSubtitleTextView;
      TextView termsOfServiceSubtitleTextView = rootView.findViewById(id);
      if (termsOfServiceSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.termsOfServiceTitle;
      TextView termsOfServiceTitle = rootView.findViewById(id);
      if (termsOfServiceTitle == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned a view. The cast makes
      // RelativeLayout the required root type, and any other type throws ClassCastException.
      return new DialogPrivacyPoliciesBinding((RelativeLayout) rootView, acceptButton,
          acceptTextView, bottomContainer, cancelButton, cancelTextView, container,
          policiesRecyclerView, termsOfServiceSubtitleTextView, termsOfServiceTitle);
    }
    // Reached only from a break; the stored ID is resolved to its full resource name so the
    // message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
