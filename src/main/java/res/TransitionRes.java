package res;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class TransitionRes {
    public static int exitTransition = R.transition.exit_transition;
    public static int fragmentEnter = R.transition.fragment_enter;
}
