/*
 * Connects the image-card layout, whose root is a FrameLayout, to two images, two titles and a
 * progress bar. inflate creates the view unattached, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind finds each child by id in order and wraps them
 * in a final holder. If one is missing, it throws a NullPointerException that names the first
 * absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

/** View binding for the image-card layout. */
public final class ImageCardBinding {
  /**
   * bind casts the passed root to FrameLayout, so any other root type fails with a
   * ClassCastException.
   */
  private final FrameLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView firstTitle;

  public final TextView secondTitle;

  public final ProgressBar loadingBar;

  private ImageCardBinding(FrameLayout rootView, ImageView firstImage, ImageView secondImage,
      TextView firstTitle, TextView secondTitle, ProgressBar loadingBar) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.loadingBar = loadingBar;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. The inflater then supplies no parent layout
    // params, and nothing is added.
    View root = inflater.inflate(LayoutIds.imageCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id still set to the view that was not found. For example, if only
    // loadingBar is missing, the four earlier lookups succeed and loadingBar's id is reported.
    missingId: {
      id = ViewIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.firstTitle;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = ViewIds.secondTitle;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = ViewIds.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children are resolved.
      return new ImageCardBinding((FrameLayout) rootView, firstImage, secondImage, firstTitle,
          secondTitle, loadingBar);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
