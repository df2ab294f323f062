package app.di2;

/**
 * Builder of the Fragment component of AppComponent; Hilt's component managers call it through this type.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
