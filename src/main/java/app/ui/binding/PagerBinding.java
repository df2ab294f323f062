/*
 * Creates or wraps a FrameLayout containing a ViewPager2 with ID pager. The one-argument inflate
 * delegates to the three-argument one, which inflates LayoutIds.pager, adds the root to the parent
 * if asked, and then calls bind to find the pager or throw naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for a layout that displays a pager in a container.
 */
public final class PagerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  private PagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.pager;
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
    if (pager != null) {
      // The root must be a FrameLayout; any other type makes this cast throw ClassCastException.
      return new PagerBinding((FrameLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
