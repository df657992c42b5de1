/*
 * Binds the fragment_email_login_sign_up layout, exposing the name, last name, email and password
 * inputs, the birthday button and its label, two gender radio buttons, the profile photo views and
 * the create-account container. Both inflate overloads delegate to bind, which looks up all twelve
 * children in order. It constructs the binding only when every one is present; the first absent
 * child raises an exception naming its resource. A returned binding therefore always holds
 * non-null views, and the root must be a RelativeLayout.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class FragmentEmailLoginSignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout birthdayButton;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final TextView chooseProfilePhotoTextView;

  @NonNull
  public final RelativeLayout createAccountButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final RadioButton femaleRadioButton;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout profilePhotoRelativeLayout;

  private FragmentEmailLoginSignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout birthdayButton, @NonNull TextView birthdayTextView,
      @NonNull TextView chooseProfilePhotoTextView, @NonNull RelativeLayout createAccountButton,
      @NonNull EditText emailEditText, @NonNull RadioButton femaleRadioButton,
      @NonNull EditText lastNameEditText, @NonNull RadioButton maleRadioButton,
      @NonNull EditText nameEditText, @NonNull EditText passwordEditText,
      @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout profilePhotoRelativeLayout) {
    this.rootView = rootView;
    this.birthdayButton = birthdayButton;
    this.birthdayTextView = birthdayTextView;
    this.chooseProfilePhotoTextView = chooseProfilePhotoTextView;
    this.createAccountButton = createAccountButton;
    this.emailEditText = emailEditText;
    this.femaleRadioButton = femaleRadioButton;
    this.lastNameEditText = lastNameEditText;
    this.maleRadioButton = maleRadioButton;
    this.nameEditText = nameEditText;
    this.passwordEditText = passwordEditText;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends the root its layout params, while attaching is left to the addView below; with
    // attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_email_login_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginSignUpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each lookup overwrites id before calling findViewById, so after a break id holds exactly the
    // constant that failed; the order of these blocks decides which id is reported when several
    // are missing, for example birthdayButton before emailEditText.
    missingId: {
      id = R.id.birthdayButton;
      LinearLayout birthdayButton = rootView.findViewById(id);
      if (birthdayButton == null) {
        break missingId;
      }

      id = R.id.birthdayTextView;
      TextView birthdayTextView = rootView.findViewById(id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.chooseProfilePhotoTextView;
      TextView chooseProfilePhotoTextView = rootView.findViewById(id);
      if (chooseProfilePhotoTextView == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      RelativeLayout createAccountButton = rootView.findViewById(id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      // The two radio buttons are looked up and stored as separate fields; nothing here links them
      // or enforces that only one is checked.
      id = R.id.femaleRadioButton;
      RadioButton femaleRadioButton = rootView.findViewById(id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = rootView.findViewById(id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.maleRadioButton;
      RadioButton maleRadioButton = rootView.findViewById(id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profilePhotoRelativeLayout;
      RelativeLayout profilePhotoRelativeLayout = rootView.findViewById(id);
      if (profilePhotoRelativeLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null; the cast of the root to RelativeLayout
      // still throws ClassCastException if the layout's top element has another type.
      return new FragmentEmailLoginSignUpBinding((RelativeLayout) rootView, birthdayButton,
          birthdayTextView, chooseProfilePhotoTextView, createAccountButton, emailEditText,
          femaleRadioButton, lastNameEditText, maleRadioButton, nameEditText, passwordEditText,
          profilePhotoImageView, profilePhotoRelativeLayout);
    }
    // getResourceName turns the failing int id into its full resource name, so the message
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
