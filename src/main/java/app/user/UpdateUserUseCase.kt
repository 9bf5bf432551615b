package app.user

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.valmerio.nxdxz.entity.User

class UpdateUserUseCase : UseCase<Unit, User>() {
    override suspend fun run(user: User): Either<Exception, Unit> {
        return UserRepository().saveCurrentUser()
    }
}
