/*
 * Inflates or binds a ConstraintLayout-rooted form holding a code input with its label, layout and
 * error text, plus a description, a headline, a submit button and an included toolbar wrapped by
 * MaterialToolbarBinding. inflate creates the view tree from LayoutIds.loginForm and passes it to
 * bind. bind looks up each view by id in order and constructs the binding only once all eight are
 * present. Otherwise it throws a NullPointerException that names the first missing resource.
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

public final class LoginFormBinding2 {
  private final ConstraintLayout rootView;

  public final TextView codeLabel;

  public final TextInputEditText codeInput;

  public final TextView codeError;

  public final TextInputLayout codeLayout;

  public final TextView descriptionText;

  public final MaterialButton submitButton;

  public final TextView headlineText;

  public final MaterialToolbarBinding toolbar;

  private LoginFormBinding2(ConstraintLayout rootView, TextView codeLabel, TextInputEditText codeInput,
      TextView codeError, TextInputLayout codeLayout, TextView descriptionText, MaterialButton submitButton,
      TextView headlineText, MaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.codeLabel = codeLabel;
    this.codeInput = codeInput;
    this.codeError = codeError;
    this.codeLayout = codeLayout;
    this.descriptionText = descriptionText;
    this.submitButton = submitButton;
    this.headlineText = headlineText;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that inflate returns the layout's own root, which bind
   * must cast to ConstraintLayout. parent is still passed so the root's layout params are resolved
   * against it, and addView attaches the root afterwards only on request. parent must be non-null
   * when attachToParent is true, or addView throws.
   */
  public static LoginFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.loginForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFormBinding2 bind(View rootView) {
    // On a missing view, id is left holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.codeLabel;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = ViewIds.codeInput;
      // TextInputEditText and TextInputLayout are looked up separately by their own ids, so both
      // ids must resolve; finding one does not stand in for the other.
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ViewIds.codeError;
      TextView codeError = ViewBindings.findChildViewById(rootView, id);
      if (codeError == null) {
        break missingId;
      }

      id = ViewIds.codeLayout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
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
      // MaterialToolbarBinding.bind runs on the toolbar subtree, and any exception it throws
      // leaves this method before the constructor runs and without the message built below.
      MaterialToolbarBinding toolbarBinding = MaterialToolbarBinding.bind(toolbar);

      return new LoginFormBinding2((ConstraintLayout) rootView, codeLabel, codeInput, codeError, codeLayout,
          descriptionText, submitButton, headlineText, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
