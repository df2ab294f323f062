/*
 * Combines BaseContract with FeatureComponent and adds no members of its own.
 */
package app.feature;

import core.BaseContract;

public interface FeatureContract extends BaseContract, FeatureComponent {
}
