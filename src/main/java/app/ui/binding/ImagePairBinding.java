/*
 * Creates or wraps a FrameLayout holding two ImageViews. inflate builds the view from
 * LayoutIds.imagePair and calls bind, which finds the images by ID, first progress and then
 * overlayImage, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for a layout showing two images.
 */
public final class ImagePairBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID progress, so the view with that ID must be an ImageView in this layout.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  private ImagePairBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.progress;
    ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
    if (imageOne != null) {
      id = ViewIds.overlayImage;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo != null) {
        // The root must be a FrameLayout; any other root type makes this cast throw
        // ClassCastException.
        return new ImagePairBinding((FrameLayout) rootView, imageOne, imageTwo);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.imagePair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is created only after the optional add, so a failed lookup throws with the root
    // already attached when attachToParent is true.
    return bind(root);
  }
}
