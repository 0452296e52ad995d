/*
 * Submits a string key paired with a list of strings under the given options, returning an Rx
 * Completable.
 */
package unnamed

import io.reactivex.Completable

interface ParamsSubmitter {
    fun submit(params: ValuePair<String, List<String>>, submitOptions: SubmitOptions) : Completable
}
