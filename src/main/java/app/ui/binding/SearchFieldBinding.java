/*
 * Binds a search field whose ConstraintLayout root holds a text input, a clear button and a
 * progress bar; ContactSectionBinding uses it for its two fields. bind resolves the three children
 * in order and throws for the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.res2.ViewIds;

public final class SearchFieldBinding {
  /**
   * Stored but not exposed by this class; users reach the field only through the public views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ProgressBar progressBar;

  private SearchFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputField, @NonNull ImageButton clearButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.clearButton = clearButton;
    this.progressBar = progressBar;
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      // A plain android.widget.ProgressBar, unlike the ContentLoadingProgressBar used by
      // ProgressBarBinding.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new SearchFieldBinding((ConstraintLayout) rootView, inputField, clearButton,
          progressBar);
    }
    // When this is called from ContactSectionBinding, the message names an inner id such as
    // ViewIds.clearButton, not ViewIds.topField or ViewIds.bottomField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
