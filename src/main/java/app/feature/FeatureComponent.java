/*
 * Component interface adding getters for Settings, DataSource, Repository and VersionInfo to
 * BaseComponent and Sourced.
 */
package app.feature;

import core.BaseComponent;
import core.Sourced;

import settings.Settings;

import storage.DataSource;
import storage.Repository;

public interface FeatureComponent extends BaseComponent, Sourced {
   Settings getSettings();

   DataSource getDataSource();

   Repository getRepository();

   VersionInfo getVersionInfo();
}
