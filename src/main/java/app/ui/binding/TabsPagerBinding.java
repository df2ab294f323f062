/*
 * Connects a tab strip and a ViewPager2, with a title and a subtitle, inside a ConstraintLayout.
 * TripHeaderBinding calls bind on its tabs include, so there is no inflate method. bind resolves
 * the four children in order. It throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import app.res2.ViewIds;

/** View binding for the tab strip and pager included in TripHeaderBinding. */
public final class TabsPagerBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  private TabsPagerBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
      TabLayout tabs, ViewPager2 pager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tabs = tabs;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title and subtitle use the tabs-specific ids tabsTitleText and tabsSubtitleText, not
      // the titleText and subtitleText ids that other bindings use.
      id = ViewIds.tabsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tabsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // A view under this id that is not a ViewPager2 causes a ClassCastException here rather than
      // the missing-view error.
      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new TabsPagerBinding((ConstraintLayout) rootView, titleText, subtitleText, tabs, pager);
    }
    // Reached only through a break; id holds the child that was not found, and getResourceName
    // gives it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
