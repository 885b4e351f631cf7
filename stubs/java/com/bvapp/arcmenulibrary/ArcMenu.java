// Stand-in for the ArcMenu library (not served by the registries here): a plain view in its normal
// colour that keeps what its setters are given and holds its items, each with its label as content
// description; it draws no arc, tooltips or animation.
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ArcMenu extends FrameLayout {
    public int minRadius, toolTipTextColor, toolTipTextSize, toolTipSide, colorNormal, childSize;
    public float toolTipCorner, toolTipPadding;
    public boolean showTooltip;
    public long duration;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinRadius(int radius) {
        this.minRadius = radius;
    }

    public void setToolTipTextColor(int color) {
        this.toolTipTextColor = color;
    }

    public void setToolTipTextSize(int size) {
        this.toolTipTextSize = size;
    }

    public void setToolTipSide(int side) {
        this.toolTipSide = side;
    }

    public void setToolTipCorner(float corner) {
        this.toolTipCorner = corner;
    }

    public void setToolTipPadding(float padding) {
        this.toolTipPadding = padding;
    }

    public void setColorNormal(int color) {
        this.colorNormal = color;
        setBackgroundColor(color);
    }

    public void showTooltip(boolean show) {
        this.showTooltip = show;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setChildSize(int size) {
        this.childSize = size;
    }

    public void addItem(View item, String toolTip, View.OnClickListener listener) {
        item.setContentDescription(toolTip);
        if (listener != null) {
            item.setOnClickListener(listener);
        }
        addView(item);
    }
}
