package mm

interface ErrorLogger {
    fun log(message: String, tag: String?, throwable: Throwable?)
}
