package updates

interface ContextBasedUseCase
