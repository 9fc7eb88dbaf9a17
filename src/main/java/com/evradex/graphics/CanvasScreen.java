/*
 * Screen whose content is always an OpenGL canvas view. doCreate installs the private
 * CanvasScreenContent, and setContent is overridden to ignore any other view. The inner view
 * forwards paint, size changes and updates back to this screen's overridable hooks, while the size
 * and refresh methods delegate to the view.
 */
package com.evradex.graphics;

import com.evradex.app.Screen;
import com.evradex.ui.View;

public abstract class CanvasScreen extends Screen {
    private CanvasScreenContent canvasView = new CanvasScreenContent();

    @Override
    protected void doCreate() {
        super.doCreate();
        // The call goes to super.setContent because this class's own setContent discards its
        // argument.
        super.setContent(canvasView);
    }

    public int getWidth() {
        return canvasView.getWidth();
    }

    public int getHeight() {
        return canvasView.getHeight();
    }

    public void refreshArea(Rect rect) {
        canvasView.refreshArea(rect);
    }

    public void refresh() {
        canvasView.refresh();
    }

    public void startAutoRefresh(int period) {
        canvasView.startAutoRefresh(period);
    }

    public void stopAutoRefresh() {
        canvasView.stopAutoRefresh();
    }

    @Override
    protected View getContent() {
        return canvasView;
    }

    @Override
    protected void setContent(View view) {
    }

    public Rect getScreenRect() {
        return canvasView.getRect();
    }

    protected abstract void paint(Graphics graphics);

    protected void onSizeChanged(int width, int height) {

    }

    protected void onUpdate() {

    }

    private class CanvasScreenContent extends CanvasView {
        @Override
        protected void paint(Graphics graphics) {
            CanvasScreen.this.paint(graphics);
        }

        @Override
        protected void onSizeChanged(int width, int height) {
            // The CanvasView hook runs first, then the screen's.
            super.onSizeChanged(width, height);
            CanvasScreen.this.onSizeChanged(width, height);
        }

        @Override
        protected void onUpdate() {
            CanvasScreen.this.onUpdate();
        }
    }
}
