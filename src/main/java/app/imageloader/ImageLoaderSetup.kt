package app.imageloader

/** Installs the app-wide image loader once, at application start. */
interface ImageLoaderSetup {
    fun setUpImageLoader()
}
