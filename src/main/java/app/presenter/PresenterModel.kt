package app.presenter

/** What a [Presenter] reads and writes through: the model side of a presenter. */
interface PresenterModel
