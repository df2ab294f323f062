/*
 * Builds and binds a form ConstraintLayout: two TextInputLayouts with their TextInputEditTexts,
 * several text views, a LoadingButton, a NestedScrollView, a MaterialToolbar and a nested
 * PlaceholderBinding. inflate creates the view from LayoutIds.form and hands it to bind, which
 * tries thirteen IDs in a fixed order and throws naming the first missing one. Several fields are
 * filled from views whose IDs differ from the field names, so the assignments in the constructor
 * are the map from field to view. It implements ViewBinding, so code that takes any ViewBinding
 * can call getRoot on it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.belberex.ui.LoadingButton;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for a form layout: the add-account dialog (account number, password).
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlaceholderBinding header;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView errorMessage;

  /**
   * textOne is filled from the view with ID infoText, and textTwo from the view with ID title.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView hintText;

  /**
   * Holds the edit text found by ID emailInput, passed in as the emailInput parameter.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * Holds the edit text found by ID searchInput, the first view that bind looks up.
   */
  @NonNull
  public final TextInputEditText accountNumberInput;

  /**
   * Parameters follow bind's lookup order, not field order, and are remapped here: emailInput goes
   * to passwordInput, searchInput to accountNumberInput and errorText to errorMessage. Several
   * arguments share a type, so a swapped argument still compiles.
   */
  private FormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchLayout,
      @NonNull TextView labelText, @NonNull LoadingButton submitButton,
      @NonNull TextView errorText, @NonNull PlaceholderBinding header,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextView hintText, @NonNull NestedScrollView scrollView,
      @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.emailLayout = emailLayout;
    this.labelText = labelText;
    this.searchLayout = searchLayout;
    this.scrollView = scrollView;
    this.errorMessage = errorText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.hintText = hintText;
    this.passwordInput = emailInput;
    this.accountNumberInput = searchInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.searchInput;
    TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
    if (searchInput != null) {
      id = ViewIds.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout != null) {
        id = ViewIds.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
          id = ViewIds.submitButton;
          LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
          if (submitButton != null) {
            // The errorMessage field is bound from the view with ID message.
            id = ViewIds.message;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText != null) {
              id = ViewIds.header;
              View header = ViewBindings.findChildViewById(rootView, id);
              if (header != null) {
                // The nested binding is created right after header is found, before emailInput and
                // the later IDs are checked.
                PlaceholderBinding binding_header = PlaceholderBinding.bind(header);
                id = ViewIds.emailInput;
                TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
                if (emailInput != null) {
                  id = ViewIds.emailLayout;
                  TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                  if (emailLayout != null) {
                    id = ViewIds.hintText;
                    TextView hintText = ViewBindings.findChildViewById(rootView, id);
                    if (hintText != null) {
                      id = ViewIds.scrollView;
                      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                      if (scrollView != null) {
                        id = ViewIds.infoText;
                        TextView textOne = ViewBindings.findChildViewById(rootView, id);
                        if (textOne != null) {
                          id = ViewIds.title;
                          TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                          if (textTwo != null) {
                            id = ViewIds.toolbar;
                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                              return new FormBinding((ConstraintLayout) rootView, searchInput,
                                  searchLayout, labelText, submitButton, errorText,
                                  binding_header, emailInput, emailLayout, hintText,
                                  scrollView, textOne, textTwo, toolbar);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id names the first missing view; for example, if everything through scrollView exists but
    // infoText does not, the message names infoText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while the false
    // flag keeps the inflater from adding the root; the add is done separately below.
    View root = inflater.inflate(LayoutIds.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a lookup throws, the root is already a child
    // of parent.
    return bind(root);
  }
}
