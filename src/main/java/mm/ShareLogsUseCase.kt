package mm

/** Shares the store's log files; the About screen sends them by email. */
interface ShareLogsUseCase
