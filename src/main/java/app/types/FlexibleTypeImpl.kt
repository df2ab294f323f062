/*
 * Implements a flexible type that takes everything from its lower bound and keeps the upper bound
 * only for rendering, equality checks and rebuilding. Changing nullability or attributes, or
 * refining, works on both bounds and then builds a new type from them. Each read of delegate first
 * runs checkBounds. The global assertionsEnabled flag turns that check on, and it runs at most
 * once per instance.
 */
package app.types

import app.descriptors.ClassDescriptor
import app.renderer.DescriptorRenderer
import app.renderer.DescriptorRendererOptions
import app.types.checker.KotlinTypeChecker
import app.types.checker.KotlinTypeRefiner
import app.types.util.TypeUtils

/**
 * A [FlexibleType] over a [lowerBound] and an [upperBound], each of which are [DefaultType]s.
 *
 * Its [delegate] is the [lowerBound].
 */
class FlexibleTypeImpl(lowerBound: DefaultType, upperBound: DefaultType) : FlexibleType(lowerBound, upperBound),
    CustomTypeParameter {

    /**
     * The flag is shared by every instance and is read each time delegate is read.
     */
    companion object {
        /**
         * Enables the bounds checks in [checkBounds].
         */
        @JvmField
        var assertionsEnabled = false
    }

    /**
     * Runs the checks on both bounds once, when [assertionsEnabled] is set.
     */
    private fun checkBounds() {
        // checked is set only when the checks actually run, so reads made while the flag is off do
        // not stop a later check once it is turned on.
        if (!assertionsEnabled || checked) return
        checked = true

        // the results of these checks are not used
        BoundsChecker.checkDenotable(lowerBound)
        BoundsChecker.checkDenotable(upperBound)
        lowerBound == upperBound
        KotlinTypeChecker.DEFAULT.isSubtypeOf(lowerBound, upperBound)
    }

    private var checked = false

    /**
     * For example, bounds List and MutableList have different constructors and give false; both
     * bounds must share a constructor that declares a class.
     */
    override val isDenotable: Boolean
        get() = lowerBound.typeConstructor.declarationDescriptor is ClassDescriptor &&
                lowerBound.typeConstructor == upperBound.typeConstructor

    override fun replaceAttributes(newAttributes: SectionBinding): UnwrappedType =
        KotlinTypeFactory.create(lowerBound.replaceAttributes(newAttributes), upperBound.replaceAttributes(newAttributes))

    override fun withNullability(nullable: Boolean): UnwrappedType =
        KotlinTypeFactory.create(lowerBound.withNullability(nullable), upperBound.withNullability(nullable))

    /**
     * In debug mode the output is just "(lower..upper)"; otherwise the renderer gets both rendered
     * bounds plus this type's annotations.
     */
    override fun renderBounds(renderer: DescriptorRenderer, options: DescriptorRendererOptions): String =
        if (options.debugMode) {
            "(${renderer.renderType(lowerBound)}..${renderer.renderType(upperBound)})"
        } else {
            renderer.renderFlexible(
                renderer.renderType(lowerBound),
                renderer.renderType(upperBound),
                TypeUtils.annotationsOf(this)
            )
        }

    override fun refineBounds(kotlinTypeRefiner: KotlinTypeRefiner): FlexibleType {
        // Both casts throw ClassCastException if the refiner returns anything other than a
        // DefaultType.
        val refinedLowerType = kotlinTypeRefiner.refineType(lowerBound) as DefaultType
        val refinedUpperType = kotlinTypeRefiner.refineType(upperBound) as DefaultType
        return FlexibleTypeImpl(refinedLowerType, refinedUpperType)
    }

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType =
        refineBounds(kotlinTypeRefiner)

    /**
     * Arguments, attributes, constructor, nullability and member scope inherited from FlexibleType
     * all read this getter, so any of them can trigger checkBounds.
     */
    override val delegate: DefaultType
        get() {
            checkBounds()
            return lowerBound
        }

    override fun toString(): String = "($lowerBound..$upperBound)"

    override fun replaceInner(replacement: KotlinType): KotlinType {
        val unwrapped = replacement.unwrap()
        // A flexible replacement is used as it is. A default type T becomes the flexible pair
        // (T..T?), because its upper bound is made nullable. Either result is then wrapped with
        // the unwrapped replacement as its enhancement.
        return TypeWrapper.wrapEnhancement(when (unwrapped) {
            is FlexibleType -> unwrapped
            is DefaultType -> KotlinTypeFactory.create(unwrapped, unwrapped.withNullability(true))
        }, unwrapped)
    }

}
