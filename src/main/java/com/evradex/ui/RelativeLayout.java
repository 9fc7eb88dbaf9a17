package com.evradex.ui;

/**
 * A RelativeLayout is a view group which displays child views in relative positions.
 * XML namespace is <strong>pb</strong><br>
 * Exemple:<br>
 * <pre>
 * &lt;pb:RelativeLayout&gt;
 * &nbsp;&lt;pb:Button id="a" text="Click me !"/&gt;
 * &nbsp;&lt;pb:Button id="b" text="No, Click me !" rule="need leftOf a, alignRight parent"/&gt;
 * &nbsp;&lt;pb:Button id="c" text="No, no, click me !" rule="need below a, sameRight b"/&gt;
 * &nbsp;&lt;pb:Button id="d" text="Lastly, click me !" rule="need above b, alignLeft a, sameBottom c"/&gt;
 * &lt;/pb:RelativeLayout&gt;
 * </pre>
 * <br><pre>
 * rule="need leftOf parent"
 * rule="need rightOf parent below toto toto2 alignRight tata alignLeft tata2"
 * </pre>
 */
//<pre class="focus docs-snippet">
public class RelativeLayout extends Layout {
	android.widget.RelativeLayout androidRelativeLayout;
	
	public RelativeLayout() {
		super();
		// All three fields refer to the same Android layout.
		androidView = androidViewGroup = androidRelativeLayout = new android.widget.RelativeLayout(currentContext());
	}
	//</pre>
	
	//<pre class="focus docs-snippet">
	/**
	 * Set the rules to children.
	 * 
	 * @param id The ID of the children.
	 * @param rule The rule to be used.
	 */
	public void setChildRule(int id, RelativeRule rule) {
		// A missing id throws instead of being silently ignored.
		View child = findView(id);
		if (child != null) {
			setChildRule(child, rule);
		} else {
			throw new IllegalArgumentException("Child ID '" + id + "' not found in RelativeLayout.setChildRule()");
		}
	}
	
	/**
	 * Set the rules to children.
	 * 
	 * @param child To setup the rule.
	 * @param rule The rule to be used.
	 */
	public void setChildRule(View child, RelativeRule rule) {
		// The rule is stored on the child first, then its layout params are rebuilt from the
		// child.
		child.relativeRule = rule;
		setChildLayoutParams(child);
	}
	//</pre>
	
	@Override
	protected void setChildLayoutParams(View child) {
		child.androidView.setLayoutParams(LayoutParamUtils.toRelativeLayoutParams(child));
	}
	
	/**
	 * Defines the boundaries inside the view should not be used as the layout criterion.
	 *
	 * @param value {@link Gravity#START}, {@link Gravity#END}, {@link Gravity#TOP}, {@link Gravity#BOTTOM}, {@link Gravity#CENTER}, {@link Gravity#FILL}, 
	 * Note : These values can be combined with | symbol,
	 */
	public void setIgnoreLayoutAlignment(int value) {
		androidRelativeLayout.setIgnoreGravity(value);
	}
}
