/*
 * Holder for the EmptyState row shown for collapsed cards; it binds nothing.
 */
package app.payment

import android.view.View

class EmptyViewHolder(view: View) : PaymentBaseViewHolder(view)
