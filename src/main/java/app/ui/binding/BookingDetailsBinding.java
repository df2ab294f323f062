/*
 * Wraps an already inflated booking details view and exposes its eleven required children as typed
 * fields, so the caller supplies the root. bind looks up each child by id in a fixed order, and
 * the first lookup that returns null ends the process with a NullPointerException carrying that
 * view's resource name. Five of the fields are DetailItem views, which are taken as they are
 * rather than through a nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

import se.belberex.bookingdetails.DetailItem;

public final class BookingDetailsBinding {
  /**
   * Stored privately with no getter in this class; callers reach the views only through the public
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailItem addressItem;

  @NonNull
  public final DetailItem bookingItem;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final DetailItem emailItem;

  /**
   * A ConstraintLayout Group, found under ViewIds.container; it is a helper that sets the
   * visibility of the views it references rather than being their parent.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final DetailItem nameItem;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final DetailItem phoneItem;

  @NonNull
  public final TextView statusText;

  private BookingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailItem bookingItem, @NonNull View dividerView, @NonNull TextView headerText,
      @NonNull LinearLayout detailsLayout, @NonNull DetailItem nameItem,
      @NonNull DetailItem phoneItem, @NonNull DetailItem emailItem, @NonNull DetailItem addressItem,
      @NonNull Group group, @NonNull TextView noteText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.bookingItem = bookingItem;
    this.dividerView = dividerView;
    this.headerText = headerText;
    this.detailsLayout = detailsLayout;
    this.nameItem = nameItem;
    this.phoneItem = phoneItem;
    this.emailItem = emailItem;
    this.addressItem = addressItem;
    this.group = group;
    this.noteText = noteText;
    this.statusText = statusText;
  }

  @NonNull
  public static BookingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.bookingItem;
      // The lookup's result type is inferred from this assignment, so a view with this id that is
      // not a DetailItem fails with ClassCastException, not with the missing-view message.
      DetailItem bookingItem = ViewBindings.findChildViewById(rootView, id);
      if (bookingItem == null) {
        break missingId;
      }

      id = ViewIds.detailsDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.nameItem;
      DetailItem nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
        break missingId;
      }

      id = ViewIds.phoneItem;
      DetailItem phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = ViewIds.emailItem;
      DetailItem emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = ViewIds.addressItem;
      DetailItem addressItem = ViewBindings.findChildViewById(rootView, id);
      if (addressItem == null) {
        break missingId;
      }

      // ImageRowBinding uses the same ViewIds.container constant for a ConstraintLayout; each
      // binding resolves it only among its own root's children.
      id = ViewIds.container;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed, and the cast requires the root to be a
      // ConstraintLayout.
      return new BookingDetailsBinding((ConstraintLayout) rootView, bookingItem, dividerView,
          headerText, detailsLayout, nameItem, phoneItem, emailItem, addressItem, group, noteText,
          statusText);
    }
    // For example, if noteText is absent, id is still ViewIds.noteText from its assignment, and
    // statusText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
