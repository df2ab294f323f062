/*
 * Helpers for activity results and the Play in-app review flow. Task.await turns a Play services
 * Task callback into a coroutine suspension.
 */
package app.di2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultCaller
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each result from the started activity is passed straight to onResult. Registration has to happen
 * before the caller is started.
 */
fun ActivityResultCaller.registerForResult(onResult: (ActivityResult) -> Unit) =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResult(result)
    }

suspend fun Activity.requestReview() {
    ReviewManagerFactory.create(this).run {
        // The review info has to be requested before the flow can launch. Each step suspends until
        // its Task completes.
        val reviewInfo = requestReviewFlow().await()
        launchReviewFlow(this@requestReview, reviewInfo).await()
    }
}

/**
 * Resumes with the task's result, or rethrows the task's exception when one is set. The completion
 * listener resumes the continuation once.
 */
internal suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        val error = task.exception
        if (error != null) continuation.resumeWithException(error) else continuation.resume(task.result)
    }
}
