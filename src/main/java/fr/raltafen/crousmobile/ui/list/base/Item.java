/*
 * Base for a cell view that binds a model value to its UI, with a click listener that Row installs
 * and subclasses fire through onClickListenerLoaded.
 */
package fr.raltafen.crousmobile.ui.list.base;

import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

public abstract class Item {
    private ClickListener clickListener;
    /**
     * Returned by getHeight and getWidth when no fixed size is given.
     */
    public static final int UNDEFINED = -1;


    public int separatorHeight() {return 8;};

    public int getHeight(){ return UNDEFINED;};

    public int getWidth(){ return UNDEFINED;};

    protected void onClickListenerLoaded(View view) {
        if (clickListener != null) clickListener.onClick(view);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public abstract void updateUI(Object values, int index, boolean isSelected);
    public abstract View getUI();
}
