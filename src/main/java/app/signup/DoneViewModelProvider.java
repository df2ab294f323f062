package app.signup;

import resolvers.ClassResolver;

import sources.ConfigSource;

public abstract class DoneViewModelProvider implements ConfigSource {
   /**
    * Passes the done view model class name through ClassResolver.
    */
   public static String provideDoneViewModel() {
      return (String)ClassResolver.resolve(DoneViewModelClass.getClassName());
   }
}
