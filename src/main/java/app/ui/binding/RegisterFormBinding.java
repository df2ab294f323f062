/*
 * Inflates or binds a ConstraintLayout-rooted form holding email and password fields, each with an
 * edit text, an error text and its TextInputLayout. It also holds a description, a headline, a
 * submit button and a toolbar bound through MaterialToolbarBinding. inflate builds the tree from
 * LayoutIds.registerForm and hands the root to bind. bind resolves the ten ids in a fixed order
 * and constructs the binding only after all succeed, so no public field is ever null. The first
 * missing id ends binding with a NullPointerException carrying that resource's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class RegisterFormBinding {
  /**
   * Root of the bound tree; getRoot returns this exact object, the same view that was passed to
   * bind, after a cast.
   */
  private final ConstraintLayout rootView;

  public final TextView descriptionText;

  public final TextInputEditText emailInput;

  public final TextView emailError;

  public final TextInputLayout emailLayout;

  public final TextInputEditText passwordInput;

  public final TextView passwordError;

  public final TextInputLayout passwordLayout;

  public final MaterialButton submitButton;

  public final TextView headlineText;

  /**
   * A nested binding rather than a view; the toolbar's own children are reached through it.
   */
  public final MaterialToolbarBinding toolbar;

  private RegisterFormBinding(ConstraintLayout rootView, TextView descriptionText, TextInputEditText emailInput,
      TextView emailError, TextInputLayout emailLayout, TextInputEditText passwordInput, TextView passwordError,
      TextInputLayout passwordLayout, MaterialButton submitButton, TextView headlineText,
      MaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.emailError = emailError;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordError = passwordError;
    this.passwordLayout = passwordLayout;
    this.submitButton = submitButton;
    this.headlineText = headlineText;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes inflate return the form's root instead of parent,
   * which bind needs for its ConstraintLayout cast; the optional addView then attaches it. A null
   * parent works only when attachToParent is false.
   */
  public static RegisterFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.registerForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterFormBinding bind(View rootView) {
    // On a missing view, id is left holding the id that was not found.
    int id;
    // Example: with emailInput present but emailError absent, the block exits at the emailError
    // check with id equal to ViewIds.emailError, and later views such as passwordInput are never
    // looked up.
    missingId: {
      id = ViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.emailError;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = ViewIds.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.passwordError;
      TextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = ViewIds.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      View toolbar;
      id = ViewIds.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound last, just before construction. An exception from
      // MaterialToolbarBinding.bind propagates unchanged instead of producing the message below.
      MaterialToolbarBinding toolbarBinding = MaterialToolbarBinding.bind(toolbar);

      // Arguments are positional and several share a type, so the order must match the
      // constructor's parameter list exactly.
      return new RegisterFormBinding((ConstraintLayout) rootView, descriptionText, emailInput, emailError,
          emailLayout, passwordInput, passwordError, passwordLayout, submitButton, headlineText, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
