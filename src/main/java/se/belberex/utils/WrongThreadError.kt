package se.belberex.utils

/** Thrown when a main-thread-only call comes from another thread. */
class WrongThreadError(message: String) : Error(message)
