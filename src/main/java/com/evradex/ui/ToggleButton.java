/*
 * Wraps the platform toggle button as a framework View and passes its check changes to one
 * optional CheckChangedListener. The constructor registers the wrapper as the widget's change
 * listener, so state changes from the user or from setChecked both reach onCheckedChanged and then
 * the listener. Layout attributes map to the text and checked setters in _setProperty.
 */
package com.evradex.ui;

import android.widget.CompoundButton;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.CheckChangedListener;

public final class ToggleButton extends View implements CompoundButton.OnCheckedChangeListener{

	private android.widget.ToggleButton androidToggleButton;
	private CheckChangedListener listener;
	
	public ToggleButton(){
		 androidToggleButton = new android.widget.ToggleButton(currentContext());
		 this.androidView = androidToggleButton;
		 androidToggleButton.setOnCheckedChangeListener(this);
	}
	public boolean isChecked(){
		return androidToggleButton.isChecked();
	}
	public void setChecked(boolean b){
		UiThreadUtils.checkUiThread();
		androidToggleButton.setChecked(b);
	}
	/**
	 * Passes this wrapper, not the platform button, as the source; when no listener is set, the
	 * change is ignored.
	 */
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		if(listener!=null)
			listener.onCheckChange(this, isChecked);
	}
	public void setCheckChangedListener(CheckChangedListener l){
		this.listener = l;
	}
	/**
	 * The platform toggle replaces the displayed text with textOn or textOff when its checked
	 * state changes, so this text may not persist.
	 */
	public void setText(String s){
		UiThreadUtils.checkUiThread();
		androidToggleButton.setText(s);
	}
	/**
	 * Resolves the string resource first, then goes through setText(String) and its thread check.
	 */
	public void setText(int res_id){
		setText(ResManager.getString(res_id));
	}
	public void setTextOn(String s){
		UiThreadUtils.checkUiThread();
		androidToggleButton.setTextOn(s);
	}
	public void setTextOff(String s){
		UiThreadUtils.checkUiThread();
		androidToggleButton.setTextOff(s);
	}
	
	public boolean _setProperty(ParserContext ctx, String key, String value) {
		// Keys claimed by the base View never reach the chain below; unknown keys leave processed
		// false.
		boolean processed = super._setProperty(ctx, key, value);
    	if(!processed){
    		processed=true;
    		if("textOn".equals(key))
    			this.setTextOn(ctx.parseString(value));
    		else if("textOff".equals(key))
    				this.setTextOff(ctx.parseString(value));
    			else if("text".equals(key))
    				this.setText(ctx.parseString(value));    					
		    		else if("checked".equals(key))
		    				this.setChecked(ctx.parseBool(value));
		    			else
		    				processed=false;
    	}
    	return processed;
	}
	
}
