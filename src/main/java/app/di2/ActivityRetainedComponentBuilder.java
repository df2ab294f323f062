package app.di2;

/**
 * Builder of the ActivityRetained component of AppComponent; Hilt's component managers call it through this type.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
