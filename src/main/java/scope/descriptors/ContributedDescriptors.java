/*
 * Declares lookup of contributed descriptors and functions. A nested helper fills in default
 * arguments before calling the two-argument descriptor lookup.
 */
package scope.descriptors;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ContributedDescriptors {

    public static abstract class ContributedDescriptorsDefaults {
        public static Collection contributedDescriptors(ContributedDescriptors contributedDescriptors, KindFilter kindFilter, Function1 function1, int i, Object obj) {
            // Bit 1 of i defaults the kind filter and bit 2 defaults the name filter, so i = 3
            // replaces both and i = 2 keeps the given kind filter.
            if (obj == null) {
                if ((i & 1) != 0) {
                    kindFilter = KindFilter.DEFAULT;
                }
                if ((i & 2) != 0) {
                    function1 = NameFilters.Companion.acceptAll();
                }
                return contributedDescriptors.contributedDescriptors(kindFilter, function1);
            }
            // Reached only when obj is not null.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
        }
    }

    declarations.Declaration contributedFunctions(types.TypeContext typeContext, lookup.LookupSource lookupSource);

    Collection contributedDescriptors(KindFilter kindFilter, Function1 function1);
}
