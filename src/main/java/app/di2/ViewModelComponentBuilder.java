package app.di2;

/**
 * Builder of the ViewModel component of AppComponent; Hilt's component managers call it through this type.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
