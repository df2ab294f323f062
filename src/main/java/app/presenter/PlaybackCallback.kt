package app.presenter

/** The view a [Presenter] is attached to through [PlaybackController.setCallback]. */
interface PlaybackCallback
