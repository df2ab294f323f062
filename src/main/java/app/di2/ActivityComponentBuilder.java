package app.di2;

/**
 * Builder of the Activity component of AppComponent; Hilt's component managers call it through this type.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
