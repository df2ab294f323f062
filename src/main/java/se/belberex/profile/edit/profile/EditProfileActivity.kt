/*
 * Hosts the profile editing fragment with custom open and close animations, and hands back presses
 * to that fragment.
 */
package se.belberex.profile.edit.profile

import android.os.Bundle
import app.res2.AttrIds
import app.res2.LayoutIds
import app.res2.ViewIds

class EditProfileActivity : EditProfileBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit)
        setContentView(LayoutIds.editProfile)

        // Only on first creation; after recreation the restored fragment is already in place, so
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.FragmentContainer, EditProfileFragment())
                .commit()
        }
    }

    override fun onBackPressed() {
        // Other fragments, or none, get the default back handling.
        when (val fragment = supportFragmentManager.findFragmentById(ViewIds.FragmentContainer)) {
            is EditProfileFragment -> fragment.goBack()
            else -> super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after finish so the close animation replaces the default one.
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit)
    }
}
