package extras;

import app.di2.HiltFragment;

/** Hilt base of SelectExtrasFragment: its component context and view model factory (it has no injected fields). */
public abstract class SelectExtrasBaseFragment extends HiltFragment {
    @Override
    protected void inject() {}
}
