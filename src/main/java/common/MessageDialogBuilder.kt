package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.b_2
import app.ui.binding.ProgressItemBinding

class MessageDialogBuilder(context: Context) : b_2.a_2(context) {

    private var message: CharSequence? = null

    override fun a(): b_2 {
        val binding = ProgressItemBinding.inflate(LayoutInflater.from(b()))
        binding.message.text = message
        // GONE rather than empty text, so a null message takes no layout space.
        binding.message.visibility = if (message != null) View.VISIBLE else View.GONE

        return T3.b_2(b())
            .N(binding.root)
            .y(false)
            .a()
    }

    /**
     * Returns this so calls can be chained before building.
     */
    fun setMessage(message: CharSequence?): MessageDialogBuilder {
        this.message = message
        return this
    }
}
