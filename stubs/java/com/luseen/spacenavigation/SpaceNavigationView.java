// Stand-in for the SpaceNavigationView library (not served by the registries here): a row of the
// items in the order added, with a centre button in the middle. Item 0 is current at first; a tap on
// another item makes it current (shown in the active colour) and reports onItemClick, a tap on the
// current one onItemReselected. Badges and the saved state are kept as flags only.
package com.luseen.spacenavigation;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {
    private final List<ImageView> itemViews = new ArrayList<>();
    private final TextView centreButton;
    private SpaceOnClickListener clickListener;
    private SpaceOnLongClickListener longClickListener;
    private int currentIndex;
    private int activeColor;
    public boolean fullBadgeText, centreIconColorFilterEnabled = true, iconOnly;
    public Bundle savedInstanceState;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.centreButton = new TextView(context);
        this.centreButton.setText("+");
        this.centreButton.setTextSize(24);
        this.centreButton.setGravity(Gravity.CENTER);
        this.centreButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SpaceNavigationView.this.clickListener != null) {
                    SpaceNavigationView.this.clickListener.onCentreButtonClick();
                }
            }
        });
        this.centreButton.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (SpaceNavigationView.this.longClickListener != null) {
                    SpaceNavigationView.this.longClickListener.onCentreButtonLongClick();
                }
                return true;
            }
        });
        addView(this.centreButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void addSpaceItem(final SpaceItem item) {
        final int index = this.itemViews.size();
        ImageView view = new ImageView(getContext());
        view.setImageResource(item.itemIcon);
        view.setContentDescription(item.itemName);
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SpaceNavigationView.this.clickListener == null) {
                    return;
                }
                if (index == SpaceNavigationView.this.currentIndex) {
                    SpaceNavigationView.this.clickListener.onItemReselected(index, item.itemName);
                    return;
                }
                SpaceNavigationView.this.currentIndex = index;
                SpaceNavigationView.this.clickListener.onItemClick(index, item.itemName);
                SpaceNavigationView.this.showActiveColor();
            }
        });
        view.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (SpaceNavigationView.this.longClickListener != null) {
                    SpaceNavigationView.this.longClickListener.onItemLongClick(index, item.itemName);
                }
                return true;
            }
        });
        this.itemViews.add(view);
        removeView(this.centreButton);
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(this.centreButton, this.itemViews.size() / 2);
    }

    public void setActiveSpaceItemColor(int color) {
        this.activeColor = color;
        showActiveColor();
    }

    private void showActiveColor() {
        for (int i = 0; i < this.itemViews.size(); i++) {
            if (i == this.currentIndex) {
                this.itemViews.get(i).setColorFilter(this.activeColor);
            } else {
                this.itemViews.get(i).clearColorFilter();
            }
        }
    }

    public void shouldShowFullBadgeText(boolean fullBadgeText) {
        this.fullBadgeText = fullBadgeText;
    }

    public void setCentreButtonIconColorFilterEnabled(boolean enabled) {
        this.centreIconColorFilterEnabled = enabled;
    }

    /**
     * Only sets a flag in this stub, while the library's showIconOnly hides the item labels so
     * only the icons show.
     */
    public void showIconOnly() {
        this.iconOnly = true;
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        this.clickListener = listener;
    }

    public void setSpaceOnLongClickListener(SpaceOnLongClickListener listener) {
        this.longClickListener = listener;
    }
}
