/*
 * Coordinator behaviour that keeps the attached view above a Snackbar in the same
 * CoordinatorLayout: as the Snackbar slides, the view's vertical translation follows it, and once
 * the Snackbar is removed the view animates back to its resting position.
 */
package se.belberex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class BookingButtonsBehavior extends CoordinatorLayout.Behavior<View>
{
    public BookingButtonsBehavior() {}

    public BookingButtonsBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency)
    {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency)
    {
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout)dependency;

        if (snackbarLayout.getParent() != null) {
            child.animate().cancel();
            // Lifts the view by the part of the snackbar that shows: a 48 px snackbar at
            // translation 48 gives 0, and at translation 0 (fully shown) gives -48. The cancel
            // above stops a running return animation from overriding this value.
            child.setTranslationY(-snackbarLayout.getHeight() + snackbarLayout.getTranslationY());
        }

        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency)
    {
        child.animate()
            .translationY(0);
    }
}
