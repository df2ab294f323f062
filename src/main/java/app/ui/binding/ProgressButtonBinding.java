/*
 * Binds a button and a progress bar that are inflated straight into an existing parent. inflate
 * attaches the layout to the parent and then calls bind on the parent itself, so the parent
 * becomes the root the holder keeps. bind can also be called on any view that contains both ids. A
 * missing view raises a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ProgressButtonBinding {
   /**
    * Typed as plain View because the root is whatever parent or view was passed in, not a
    * layout-specific container.
    */
   private final View rootView;

   public final MaterialButton actionButton;

   public final ProgressBar progress;

   private ProgressButtonBinding(View rootView, MaterialButton actionButton,
        ProgressBar progressBar) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.progress = progressBar;
   }

   /**
    * Unlike the other inflate methods in this package, there is no attachToParent flag: attaching
    * always happens, so parent is required.
    */
   public static ProgressButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Checked first, because the two-argument inflate would otherwise treat null as "do not
      // attach", and bind would get no container to search.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // The layout is inflated straight into the parent, which then serves as the root.
      inflater.inflate(LayoutIds.progressButton, parent);
      // bind searches the whole parent, so the search covers any other children the parent already
      // had, not only the views just inflated.
      return bind(parent);
    }

   public static ProgressButtonBinding bind(View rootView) {
      int id;
      missingId: {
        id = ViewIds.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
          break missingId;
        }

        id = ViewIds.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        // No cast is applied to the root, so any view type is accepted as long as both children
        // are found.
        return new ProgressButtonBinding(rootView, actionButton, progressBar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
