package app.booking.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentManager;
import components.Preconditions;
import components.UnsafeCasts;

import flags.ContextUtils;

import managers.FragmentComponentManager;

import viewmodels.ViewModelFactories;

/**
 * Base fragment that builds its component lazily, wraps its context, and injects itself once on
 * attach.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   private boolean disableGetContext;
   private boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The context wrapper is built before injection, so it already exists when inject runs.
      this.ensureContext();
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // A repeated attach is allowed only with the same activity the wrapper was built from.
      Preconditions.c(this.componentContext == null || FragmentComponentManager.d(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   HiltFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   /**
    * Runs once; later calls keep the first wrapper and the first flag value.
    */
   private void ensureContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.b(super.getContext(), this);
         this.disableGetContext = ContextUtils.isGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Double-checked locking; the volatile field makes the created manager visible to other
    * threads.
    */
   public final FragmentComponentManager getComponentManager() {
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
      // The flag makes the two onAttach overloads and any repeated attach inject only once.
      if (!this.injected) {
         this.injected = true;
         ((MapFragmentInjector)this.w()).inject((BookingHostFragment)UnsafeCasts.a(this));
      }

   }

   @Override
   public final Object w() {
      return this.getComponentManager().w();
   }

   @Override
   public Context getContext() {
      // Returns null while detached, unless the context fix is disabled.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      }
      this.ensureContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned onto the component context, so inflated views get that context.
      return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
   }
}
