package app.profile.editname;

/**
 * Injects the fragment's fields; the fragment component implements it.
 */
public interface EditNameInjector {

    void injectEditNameFragment(EditNameFragment fragment);

}
