/*
 * Returns a fixed, fully qualified view model class name string.
 */
package app.signup;

public abstract class DoneViewModelClass {
   public static String getClassName() {
      return "se.belberex.feature.signup.done.DoneViewModel";
   }
}
