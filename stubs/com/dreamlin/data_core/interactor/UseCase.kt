// Stand-in for the app's base library (com.dreamlin, not served): runs a job off the main thread and answers on it.
package com.dreamlin.data_core.interactor

import com.dreamlin.data_core.functional.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class UseCase<Type, Params> {

    abstract suspend fun run(params: Params): Either<Exception, Type>

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    operator fun invoke(
        params: Params,
        scope: CoroutineScope = GlobalScope,
        onResult: (Either<Exception, Type>) -> Unit = {}
    ) {
        scope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                try {
                    run(params)
                } catch (e: Exception) {
                    Either.Left(e)
                }
            }
            onResult(result)
        }
    }
}
