package tnpsdomain

interface InitTnpsSdkUseCase {
    fun invoke()
}
