/*
 * Builders that collect vararg features into a set, dropping duplicates.
 */
package feature

fun allOf(vararg feature: FeatureSet): AllOf {
    return AllOf(feature.toSet())
}

fun anyOf(vararg feature: FeatureSet): AnyOf {
    return AnyOf(feature.toSet())
}
