/*
 * Binds BaseLoginViewModel to a given LoginRepository and adds no behaviour of its own.
 */
package unnamed

class RepositoryViewModel(repository: LoginRepository): BaseLoginViewModel(repository)
