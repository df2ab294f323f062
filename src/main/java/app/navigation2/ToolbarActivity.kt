package app.navigation2

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import app.res2.ViewIds

/** An activity whose layout has a toolbar (id toolbar): it becomes the action bar, its up arrow goes back. */
abstract class ToolbarActivity : AppCompatActivity() {
    fun setUpToolbar() {
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
