package app.signup;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class DoneViewModelProvider implements Factory<String> {
   /**
    * Passes the done view model class name through Preconditions.checkNotNullFromProvides.
    */
   public static String provideDoneViewModel() {
      return (String)Preconditions.checkNotNullFromProvides(DoneViewModelClass.getClassName());
   }
}
