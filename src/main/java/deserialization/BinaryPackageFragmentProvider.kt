/*
 * Resolves a fully qualified name to an o_2 built from a stream that f() finds, and at
 * construction assembles one U7.k_2 from its collaborators. storageManager, finder and
 * moduleDescriptor go to the superclass. The remaining arguments, plus fixed singleton values,
 * fill the context, which init hands to i.
 */
package deserialization

import U7.o_2
import U7.r_2
import U7.u_2
import X7.n_2
import h7.G_2
import h7.J_2
import z7.q_2

internal class BinaryPackageFragmentProvider(
    storageManager: n_2,
    finder: q_2,
    moduleDescriptor: G_2,
    notFoundClasses: J_2,
    additionalClassPartsProvider: j7.a_2,
    platformDependentDeclarationFilter: j7.c_2,
    deserializationConfiguration: U7.l_2,
    kotlinTypeChecker: Z7.l_2,
    samConversionResolver: Q7.a_2
) : U7.a_2(storageManager, finder, moduleDescriptor) {
    /**
     * Returns null when f().a finds no stream for fqName. Otherwise the stream is passed, with
     * h(), g() and a false flag, to V7.c_2.J.a.
     */
    override fun d(fqName: G7.c_2): o_2? {
        val stream = f().a(fqName)

        return if (stream != null) {
            V7.c_2.J.a(fqName, h(), g(), stream, false)
        } else {
            null
        }
    }

    init {
        // The provider passes itself both to U7.n_2 and directly to U7.k_2, so the context refers
        // back to this instance.
        val classDataFinder = U7.n_2(this)
        val annotationLoader = U7.d_2(moduleDescriptor, notFoundClasses, V7.a_2.r)
        val flexibleTypeDeserializer = u_2.a_2.a
        val errorReporter = U7.q_2.a
        val lookupTracker = r_2.a_2.a
        val contractDeserializer = p7.c_2.a_2.a
        val extensionRegistryLite = V7.a_2.r.e()

        val context = U7.k_2(
            storageManager,
            moduleDescriptor,
            deserializationConfiguration,
            classDataFinder,
            annotationLoader,
            this,
            flexibleTypeDeserializer,
            errorReporter,
            contractDeserializer,
            lookupTracker,
            listOf(f7.a_2(storageManager, moduleDescriptor), e_2(storageManager, moduleDescriptor)),
            notFoundClasses,
            U7.j_2.a.a(),
            additionalClassPartsProvider,
            platformDependentDeclarationFilter,
            extensionRegistryLite,
            kotlinTypeChecker,
            samConversionResolver
        )

        i(context)
    }

    companion object
}
