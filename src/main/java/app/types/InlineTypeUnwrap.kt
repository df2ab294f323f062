package app.types

import app.types.model.KotlinTypeMarker
import app.types.model.SimpleTypeMarker
import app.types.model.TypeConstructorMarker

/**
 * Expands [inlineClassType] to the type that represents it,
 * or returns null if it cannot be expanded.
 */
fun TypeSystemContext.findUnderlyingType(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? =
    findUnderlyingTypeRecursive(
        /* context = */ this,
        /* type = */ inlineClassType,
        /* visitedTypes = */ HashSet()
    )

/**
 * Expands [type] recursively.
 *
 * @param context Type system context.
 * @param type The type to expand.
 * @param visitedTypes Type constructors already visited, used to stop on cycles.
 * @return The expanded type, or `null` on a cycle or when no underlying type is found.
 */
private fun findUnderlyingTypeRecursive(
    context: TypeSystemContext,
    type: KotlinTypeMarker,
    visitedTypes: HashSet<TypeConstructorMarker>
): KotlinTypeMarker? {
    val className = context.typeConstructor(type)
    // add returns false when the constructor is already in the set, so a class that wraps itself,
    // directly or through other inline classes, ends here instead of recursing forever.
    if (!visitedTypes.add(className))
        return null // type constructor already visited

    val underlyingProperty = context.getUnderlyingProperty(className)
    if (underlyingProperty != null) {
        val underlyingType = context.getUnderlyingType(underlyingProperty)
        // A null from the nested call, whether from a cycle or a failed expansion, makes the whole
        // expansion null rather than returning a partial type.
        val underlyingReturnType = findUnderlyingTypeRecursive(context, underlyingType, visitedTypes)
            ?: return null

        // True only when the directly wrapped type is itself an inline class; a nullable outer
        // type then keeps that wrapped type, made nullable, instead of the fully expanded one.
        val unsafeUnderlyingIsNullable =
            context.isInlineClass(context.typeConstructor(underlyingType)) ||
                    underlyingType is SimpleTypeMarker && context.isInlineClassType(underlyingType)

        return if (underlyingReturnType is SimpleTypeMarker && context.isInlineClassType(underlyingReturnType)
            && context.isNullableType(type) && unsafeUnderlyingIsNullable
        ) {
            // a nullable type keeps the underlying type, made nullable
            context.makeNullable(underlyingType)
        } else if (!context.isNullableType(underlyingReturnType) && context.canBeNull(type)) {
            // the expanded type is made nullable when the original one can be null
            context.makeNullable(underlyingReturnType)
        } else {
            // general case
            underlyingReturnType
        }
    } else {
        // base case: not an inline class
        if (!context.isInlineClass(className)) {
            return type
        }
        val propertyTypeDelta = context.getSubstitutedUnderlyingType(type)
            ?: return null

        val propertyType = findUnderlyingTypeRecursive(context, propertyTypeDelta, visitedTypes)
            ?: return null

        // a nullable inline class keeps its nullability at this level
        return if (context.isNullableType(type)) {
            when {
                // An expansion that is already nullable or is an inline class cannot carry the
                // outer nullability, so the original nullable type is returned unexpanded.
                context.isNullableType(propertyType) ||
                        propertyType is SimpleTypeMarker && context.isInlineClassType(propertyType) -> type
                // general case
                else -> context.makeNullable(propertyType)
            }
        } else propertyType
    }
}
