/*
 * Builds and refreshes Android layout params for a wrapped view from the view's own size, margin,
 * alignment and coefficient settings. Most to...Params helpers copy the view's current params into
 * the params type the parent container needs. When the view has none, they create new params from
 * its default width and height. They then pass the copy to update, which writes size, pixel
 * margins, gravity and weight according to the exact params class. The list, grid and
 * horizontal-list helpers only copy the size, and return null when the view has no params.
 */
package com.evradex.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TableLayout;

import com.evradex.graphics.Density;

import org.lucasr.twowayview.TwoWayView;

public class LayoutParamUtils implements StretchMode, Alignment {

    /**
     * Applique les éléments séries de layout sur cette vue
     */
    static ViewGroup.LayoutParams update(View view) {
        ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        int defaultHeight = View.toLayoutParamHeight(view);
        int defaultWidth = View.toLayoutParamWidth(view);
        // With no params yet, a plain ViewGroup.LayoutParams is created. Its class matches none of
        // the branches in update, so only width and height end up applied.
        return update(view, params == null ? new ViewGroup.LayoutParams(defaultWidth , defaultHeight) : params);
    }


    /**
     * Applique les éléments séries de layout sur cette vue
     */
    static ViewGroup.LayoutParams update(View view, ViewGroup.LayoutParams lp) {
        // Width and height come from the view's stretch settings. The weight branch treats -1 as
        // filling the parent, which is the value of MATCH_PARENT in Android.
        int height = View.toLayoutParamHeight(view);
        int width = View.toLayoutParamWidth(view);

        // Margins are held in dp and converted to pixels once here, before any branch uses them.
        int left = Density.toPixels(view.getMarginLeft());
        int top = Density.toPixels(view.getMarginTop());
        int bottom = Density.toPixels(view.getMarginBottom());
        int right = Density.toPixels(view.getMarginRight());

        // Orientation defaults to vertical. It is read only when the parent's class is exactly
        // android.widget.LinearLayout, so a subclass or any other parent keeps the default.
        boolean vertical = true;
        ViewGroup.MarginLayoutParams olp;
        ViewParent parent = view.androidView.getParent();
        if(parent != null && parent.getClass() == android.widget.LinearLayout.class) {
            vertical = ((android.widget.LinearLayout) parent).getOrientation() == android.widget.LinearLayout.VERTICAL;
        }
        lp.width = width;
        lp.height = height;
        // Branches compare exact classes, so params of a subclass match none of them and keep only
        // the width and height set above.
        if (android.widget.RelativeLayout.LayoutParams.class == lp.getClass()) {
            olp = (ViewGroup.MarginLayoutParams) lp;
            olp.setMargins(left, top, right, bottom);
        }
        else if (android.widget.FrameLayout.LayoutParams.class == lp.getClass()) {
            android.widget.FrameLayout.LayoutParams fllp = (android.widget.FrameLayout.LayoutParams) lp;
            olp = (ViewGroup.MarginLayoutParams) lp;
            olp.setMargins(left, top, right, bottom);
            int g = View.toGravity(view.layoutAlignment);
            // toGravity gives -1 when no alignment maps, and a frame child then falls back to
            // top-left.
            fllp.gravity = g == -1 ? Gravity.TOP | Gravity.LEFT : g;
        }
        else if (android.widget.LinearLayout.LayoutParams.class == lp.getClass()) {
            android.widget.LinearLayout.LayoutParams linearParams = (android.widget.LinearLayout.LayoutParams) lp;
            linearParams.gravity = View.toGravity(view.layoutAlignment);
            // Weight is reset first, so a view with no parent, or whose size along the orientation
            // is not -1, ends with weight 0. Example: in a vertical parent, height -1 and
            // layoutCoefficient 2 give weight 2, while height 120 gives 0.
            linearParams.weight = 0;
            if(parent != null) {
                if(vertical) {
                    linearParams.weight = height == -1 ? view.layoutCoefficient : 0f;
                }
                else if(!vertical) {
                    linearParams.weight = width == -1 ? view.layoutCoefficient : 0f;
                }
            }
            olp = (android.widget.LinearLayout.LayoutParams) lp;
            olp.setMargins(left, top, right, bottom);
        }
        else if (android.widget.TableLayout.LayoutParams.class == lp.getClass()) {
            // Table params take the coefficient as weight without checking the size, and this
            // branch leaves the margins as they were.
            android.widget.TableLayout.LayoutParams tlp = (android.widget.TableLayout.LayoutParams) lp;
            tlp.gravity = View.toGravity(view.layoutAlignment);
            tlp.weight = view.layoutCoefficient;
        }
        else if (android.widget.FrameLayout.LayoutParams.class == lp.getClass()) {
            android.widget.FrameLayout.LayoutParams fllp = (android.widget.FrameLayout.LayoutParams) lp;
            fllp.gravity = View.toGravity(view.layoutAlignment);
            olp = (ViewGroup.MarginLayoutParams) lp;
            olp.setMargins(left, top, right, bottom);
        }
        return lp;
    }

    /**
     * On copie les paramètres de layout de la vue dans un nouvel objet
     */
    static android.widget.LinearLayout.LayoutParams toLinearParams(View view) {
        ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        int defaultHeight = View.toLayoutParamHeight(view);
        int defaultWidth = View.toLayoutParamWidth(view);
        // The copy constructor builds a new object from the current params, so the params the view
        // holds stay as they are until the caller sets the result.
        params = params == null ? new android.widget.LinearLayout.LayoutParams(defaultWidth , defaultHeight) : new android.widget.LinearLayout.LayoutParams(params);
        params = update(view, params);
        // The cast holds because update returns the same object it was given.
        return (android.widget.LinearLayout.LayoutParams) params;
    }

    /**
     * On copie les paramètres de layout de la vue dans un nouvel objet
     */
    static TableLayout.LayoutParams toTableParams(View view) {
        ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        int defaultHeight = View.toLayoutParamHeight(view);
        int defaultWidth = View.toLayoutParamWidth(view);
        // Same copy-then-update steps as toLinearParams, giving table params with gravity and the
        // coefficient as weight.
        params = params == null ? new TableLayout.LayoutParams(defaultWidth , defaultHeight) : new TableLayout.LayoutParams(params);
        params = update(view, params);
        return (TableLayout.LayoutParams) params;
    }

    /**
     * On copie les paramètres de layout de la vue dans un nouvel objet
     */
    static android.widget.FrameLayout.LayoutParams toTabParams(View view) {
        ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        int defaultHeight = View.toLayoutParamHeight(view);
        int defaultWidth = View.toLayoutParamWidth(view);
        // Frame params get margins, and top-left gravity when the view's alignment maps to none.
        params = params == null ? new android.widget.FrameLayout.LayoutParams(defaultWidth , defaultHeight) : new android.widget.FrameLayout.LayoutParams(params);
        params = update(view, params);
        return (android.widget.FrameLayout.LayoutParams) params;
    }

    /**
     * On copie les paramètres de layout de la vue dans un nouvel objet
     */
    static android.widget.RelativeLayout.LayoutParams toRelativeLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        int defaultHeight = View.toLayoutParamHeight(view);
        int defaultWidth = View.toLayoutParamWidth(view);
        params = params == null ? new android.widget.RelativeLayout.LayoutParams(defaultWidth , defaultHeight) : new android.widget.RelativeLayout.LayoutParams(params);
        // Relative rules are applied to the copy before update. Update only sets size and margins
        // here, so the rules are kept.
        if(view.relativeRule != null) {
            view.relativeRule.applyRules((android.widget.RelativeLayout.LayoutParams)params);
        }
        params = update(view, params);
        return (android.widget.RelativeLayout.LayoutParams) params;
    }

 	/**
	 * On copie les paramètres de layout de la vue dans un nouvel objet
	 */
	public static android.widget.AbsListView.LayoutParams toListParams(View view) {
		ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        // Only width and height carry over into the list params. No margins, gravity or weight are
        // applied, and null comes back when the view has no params.
        return params != null ? new android.widget.AbsListView.LayoutParams(params) : null;
	}

	/**
	 * On copie les paramètres de layout de la vue dans un nouvel objet
	 */
    public static android.widget.AbsListView.LayoutParams toGridViewParams(View view) {
        ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        // Same copy as toListParams, with the same null result when the view has no params.
        return params != null ? new android.widget.AbsListView.LayoutParams(params) : null;
    }

    /**
     * On copie les paramètres de layout de la vue dans un nouvel objet
     */
    public static android.widget.FrameLayout.LayoutParams toFrameParams(View view) {
        ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        int defaultHeight = View.toLayoutParamHeight(view);
        int defaultWidth = View.toLayoutParamWidth(view);
        // The null test is written the other way round from the other helpers but gives the same
        // result.
        params = params != null ? new android.widget.FrameLayout.LayoutParams(params) : new android.widget.FrameLayout.LayoutParams(defaultWidth , defaultHeight);
        params = update(view, params);
        return (android.widget.FrameLayout.LayoutParams) params;
    }

    /**
     * On copie les paramètres de layout de la vue dans un nouvel objet
     */
    public static ViewGroup.LayoutParams toHorizontalListParams(View view) {
        ViewGroup.LayoutParams params = view.androidView.getLayoutParams();
        // Copies only the existing size into TwoWayView params; the result is null when the view
        // has none.
        return params != null ? new TwoWayView.LayoutParams(params) : null;
    }


}
