/*
 * Declares what a drawable holder offers: an attachment check, bounds and the drawable itself.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableHost {
    boolean isAttached();

    void setBounds(int left, int top, int right, int bottom);

    void setDrawable(Drawable drawable);
}
