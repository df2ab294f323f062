/*
 * Binds a ConstraintLayout row to a LinearLayout container, three ImageViews, two TextViews and a
 * PriceView, found in bind by seven IDs in a fixed order. Each lookup runs only after the previous
 * one succeeds, and the first missing ID is the one named in the exception. Instances come only
 * from bind on an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.belberex.ui.PriceView;

import app.res2.ViewIds;

/**
 * View binding for a row with icons, texts and a price view.
 */
public final class PriceRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Icons and texts are interleaved here in bind's lookup order, not field order; three ImageViews
   * and two TextViews share types, so the call in bind must keep this exact order.
   */
  private PriceRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull TextView textOne,
      @NonNull ImageView iconThree, @NonNull TextView textTwo,
      @NonNull PriceView priceView) {
    this.rootView = rootView;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.textOne = textOne;
    this.iconThree = iconThree;
    this.textTwo = textTwo;
    this.priceView = priceView;
  }

  @NonNull
  public static PriceRowBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.priceContainer;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = ViewIds.leadingIcon;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne != null) {
        id = ViewIds.secondIcon;
        ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
        if (iconTwo != null) {
          id = ViewIds.priceRowText;
          TextView textOne = ViewBindings.findChildViewById(rootView, id);
          if (textOne != null) {
            id = ViewIds.thirdIcon;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree != null) {
              // For example, if the container, all three icons and priceRowText exist but
              // priceRowSubtext does not, id is priceRowSubtext when control falls through to the
              // throw, and priceView is never looked up.
              id = ViewIds.priceRowSubtext;
              TextView textTwo = ViewBindings.findChildViewById(rootView, id);
              if (textTwo != null) {
                id = ViewIds.priceView;
                PriceView priceView = ViewBindings.findChildViewById(rootView, id);
                if (priceView != null) {
                  // The root must be a ConstraintLayout; any other type makes this cast throw
                  // ClassCastException.
                  return new PriceRowBinding((ConstraintLayout) rootView, container,
                      iconOne, iconTwo, textOne, iconThree, textTwo, priceView);
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
