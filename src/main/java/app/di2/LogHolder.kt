package app.di2

object LogHolder {
    private var sink: Sink? = null

    @JvmStatic
    fun log(message: String = "You must call this method on the main thread") {
        if (!isLoggingEnabled()) currentSink().write(message)
    }

    /** The installed sink, or [DefaultSink] when none is set. */
    @JvmStatic
    fun currentSink(): Sink = sink ?: DefaultSink

    /**
     * The flag comes from the same sink that log writes to, which is DefaultSink until one is set.
     */
    @JvmStatic
    fun isLoggingEnabled(): Boolean = currentSink().isEnabled

    interface Sink {
        val isEnabled: Boolean
        fun write(message: String)
    }
}
