/*
 * Adds and commits the fragment unless a fragment with the same non-null tag is already present. A
 * null tag always adds.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Fragment.showFragmentOnce(manager: FragmentManager, tag: String?) {
    if (tag == null || manager.findFragmentByTag(tag) == null) {
        manager.beginTransaction()
            .add(this, tag)
            .commit()
    }
}
