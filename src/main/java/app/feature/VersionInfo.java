/*
 * Extends BaseInfo with a single getter for the version name string.
 */
package app.feature;

import core.BaseInfo;

public interface VersionInfo extends BaseInfo {
   String getVersionName();
}
