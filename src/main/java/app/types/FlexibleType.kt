package app.types

import app.renderer.DescriptorRenderer
import app.renderer.DescriptorRendererOptions
import app.types.model.FlexibleTypeMarker
import scope.descriptors.MemberScope

/**
 * A type given by a lowerBound and an upperBound.
 *
 * Its arguments, attributes, constructor, nullability and member scope are those of its [delegate].
 */
abstract class FlexibleType(
    public val lowerBound: DefaultType,
    public val upperBound: DefaultType
) : UnwrappedType(), FlexibleTypeMarker {
    /**
     * All these members forward to delegate, so a subclass sets them all by choosing delegate.
     */
    override val arguments: List<TypeProjection> get() = delegate.arguments
    override val attributes: SectionBinding get() = delegate.attributes
    override val typeConstructor: IncludedSummaryBinding get() = delegate.typeConstructor

    override val isMarkedNullable: Boolean get() = delegate.isMarkedNullable

    /**
     * Read on every access to the members above, so its getter runs often.
     */
    abstract val delegate: DefaultType

    /**
     * Renders the bounds of this flexible type.
     */
    public abstract fun renderBounds(renderer: DescriptorRenderer, options: DescriptorRendererOptions): String

    override val memberScope: MemberScope get() = delegate.memberScope
    override fun toString(): String = DescriptorRenderer.DEBUG_TEXT.renderType(this)
}
