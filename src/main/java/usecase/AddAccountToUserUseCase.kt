package usecase

import app.booking4.UserAccountService
import app.booking4.UserDataRepository
import se.belberex.entity.TSABAccount

/** Adds a company (TSAB) account to the signed-in user. */
class AddAccountToUserUseCase(
    private val userAccountService: UserAccountService,
    private val userDataRepository: UserDataRepository,
) {
    suspend fun addAccount(accountNumber: Long, password: String): TSABAccount =
        userAccountService.addAccount(userDataRepository.getUserId(), accountNumber, password)
}
