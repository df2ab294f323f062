/*
 * Ten resource ids as public static int literals, ascending from idRes1 to idRes10. None is final,
 * so callers may reassign them.
 */
package app.res;

public abstract class IdRes {

    public static int idRes1 = 2131165382;
    public static int idRes2 = 2131165569;
    public static int idRes3 = 2131165571;
    public static int idRes4 = 2131165579;
    public static int idRes5 = 2131165580;
    public static int idRes6 = 2131165581;
    public static int idRes7 = 2131165590;
    public static int idRes8 = 2131165591;
    public static int idRes9 = 2131165593;
    public static int idRes10 = 2131165615;
}
