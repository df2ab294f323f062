/*
 * Sealed base for the payment list's view holders, all declared in this package.
 */
package app.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class PaymentBaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
