package whatsnew;

import se.belberex.feature.whatsnew.WhatsNewFragment;

/**
 * Injects the fragment's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface WhatsNewComponent {

    void injectWhatsNewFragment(WhatsNewFragment fragment);

}
