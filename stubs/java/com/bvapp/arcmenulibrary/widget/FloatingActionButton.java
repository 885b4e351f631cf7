// Stand-in for the ArcMenu library's floating button (not served by the registries here): an image
// view that shows its icon and reports the height of its size, 40dp mini or 56dp normal.
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.widget.ImageView;

public class FloatingActionButton extends ImageView {
    public static final int SIZE_MINI = 1;
    public int size;
    public boolean shadow;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    public int getIntrinsicHeight() {
        return Math.round((this.size == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
    }
}
