package app.input

import runtime.mutableStateOf

/**
 * Keeps the current input source in observable state. Each set stores the value and then calls
 * onChange, even when the value is unchanged.
 */
class InputSourceState(
    inputSource: InputSource,
    private val onChange: (inputSource: InputSource) -> Unit
) : InputSourceProvider {
    private val state = mutableStateOf(inputSource)

    override val inputSource: InputSource get() = state.value

    fun setInputSource(inputSource: InputSource) {
        state.value = inputSource
        onChange(inputSource)
    }
}
