package elrolin.ui;

import se.belberex.feature.elrolin.ElroLinActivity;

/**
 * Injects the activity's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface ElroLinComponent {

    void injectElroLinActivity(ElroLinActivity activity);

}
