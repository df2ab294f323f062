package app.di2

object LogHolder {
    private var sink: Sink? = null

    @JvmStatic
    fun log(message: String = "You must call this method on the main thread") {
        if (!isLoggingEnabled()) currentSink().write(message)
    }

    /** Installs [sink]; with no argument the holder goes back to [DefaultSink]. */
    @JvmStatic
    @JvmOverloads
    fun reset(sink: Sink? = null) {
        this.sink = sink
    }

    /** The installed sink, or [DefaultSink] when none is set. */
    @JvmStatic
    fun currentSink(): Sink = sink ?: DefaultSink

    /**
     * The flag comes from the same sink that log writes to, which is DefaultSink until one is set.
     */
    @JvmStatic
    fun isLoggingEnabled(): Boolean = currentSink().isEnabled

    /** Until another sink is set, calls off the main thread fail through [MainThreadGuard]. */
    private val DefaultSink: Sink get() = MainThreadGuard

    interface Sink {
        val isEnabled: Boolean
        fun write(message: String)
    }
}
