/*
 * Base fragment tied to a Hilt-generated component. On attach it wraps the host context once and
 * injects itself once: the component is cast to MapFragmentInjector, and this fragment is cast to
 * BookingHostFragment. The component manager is created lazily and backs generatedComponent.
 * getContext and onGetLayoutInflater hand out context wrappers built for this fragment, and view
 * models get Hilt's fragment factory in front of the default one.
 */
package app.booking.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   private boolean disableGetContext;
   private boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // On a repeat attach, the activity behind the existing wrapper must be the one passed in. A
      // retained instance moved to another activity therefore fails here instead of keeping a
      // stale context.
      Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   HiltFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void ensureContext() {
      // Built once and kept across detach; the flag read alongside it decides what getContext
      // returns after detach.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the volatile field publishes the manager to other threads, and the
      // lock ensures only one manager is ever created.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      // The flag limits injection to one run per instance even though both onAttach overloads call
      // this. Only a BookingHostFragment can pass the cast below.
      if (!this.injected) {
         this.injected = true;
         ((MapFragmentInjector)this.generatedComponent()).injectBookingSheetFragment((BookingHostFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Once the host context is null, null is returned unless the flag read at first attach is
      // set; in that case the wrapper built earlier is returned.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      }
      this.ensureContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through the returned inflater see a wrapper bound to this fragment instead
      // of the plain host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
