package app.di2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory

fun AppCompatActivity.registerForResult(onResult: (ActivityResult) -> Unit) =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResult(result)
    }

suspend fun Activity.requestReview() {
    ReviewManagerFactory.create(this).run {
        val reviewInfo = requestReview()
        // The review flow must launch from this activity, so the outer receiver is named; inside
        // run, this is the manager.
        launchReview(this@requestReview, reviewInfo)
    }
}
