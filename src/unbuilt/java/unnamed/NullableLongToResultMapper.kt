/*
 * Maps the store's insert result to Right(Unit) when it is non-null, and to Left(NullValue)
 * otherwise.
 */
package unnamed

object NullableLongToResultMapper : (Long?) -> Either<ErrorRecorder.Result, Unit> {
    override fun invoke(insertResult: Long?): Either<ErrorRecorder.Result, Unit> {
        return insertResult
            ?.let { Unit.right() }
            ?: ErrorRecorder.Result.NullValue.left()
    }
}
