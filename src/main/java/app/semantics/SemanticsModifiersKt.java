/*
 * Chains semantics elements onto a modifier and hands out ids from one shared atomic counter; the
 * default-argument bridge fills in merging when it is omitted.
 */
package app.semantics;

import androidx.compose.ui.semantics.AppendedSemanticsElement;
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public abstract class SemanticsModifiersKt {
    private static AtomicInteger idCounter = new AtomicInteger(0);

    public static final androidx.compose.ui.Modifier appendSemantics(androidx.compose.ui.Modifier modifier, boolean merging, Function1 properties) {
        return modifier.then(new AppendedSemanticsElement(merging, properties));
    }

    public static final androidx.compose.ui.Modifier clearAndSetSemantics(androidx.compose.ui.Modifier modifier, Function1 function1) {
        return modifier.then(new ClearAndSetSemanticsElement(function1));
    }

    public static final int nextSemanticsId() {
        // The first call returns 1, the next 2, and so on across all callers and threads; past
        // Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
        return idCounter.addAndGet(1);
    }

    public static androidx.compose.ui.Modifier appendSemantics$default(androidx.compose.ui.Modifier modifier, boolean merging, Function1 properties, int mask, Object obj) {
        // Bit 0 of mask set means merging was omitted and becomes false; obj is never read.
        if ((mask & 1) != 0) {
            merging = false;
        }
        return appendSemantics(modifier, merging, properties);
    }
}
