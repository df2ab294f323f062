package app.extensions

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens the dialer with [number] filled in. */
fun Fragment.dialPhone(number: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}
