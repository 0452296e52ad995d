/*
 * Passes the given cohort list unchanged to the SDK's cohorts observer.
 */
package unnamed

import com.permutive.android.internal.Sdk

suspend fun Sdk.CohortChangesSuspendLambda(cohorts: List<String>) {
    cohortsObserver.onCohortsChanged(cohorts)
}
