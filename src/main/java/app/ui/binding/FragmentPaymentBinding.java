/*
 * Binds fragment_payment, whose root view is the RecyclerView itself. inflate and bind only cast
 * the root, and getRoot returns the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import se.belberex.R;

/** Views of fragment_payment: the list is the root. */
public final class FragmentPaymentBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    private FragmentPaymentBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }

    public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to the parent only when attachToParent is
        // true; the parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPaymentBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a RecyclerView.
        return new FragmentPaymentBinding((RecyclerView) rootView);
    }
}
