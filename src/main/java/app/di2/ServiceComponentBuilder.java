package app.di2;

/**
 * Builder of the Service component of AppComponent; Hilt's component managers call it through this type.
 */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
}
