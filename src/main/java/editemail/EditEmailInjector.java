package editemail;

/**
 * Injects the fragment's fields; the fragment component implements it.
 */
public interface EditEmailInjector {

    void injectEditEmailFragment(EditEmailFragment fragment);

}
