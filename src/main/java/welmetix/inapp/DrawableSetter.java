/*
 * Sets a downloaded image as a view's background, then tells the loader's callback, when there is
 * one, that the layout is ready.
 */
package welmetix.inapp;

import android.graphics.drawable.Drawable;

/**Used to set the Background image to a View*/
class DrawableSetter implements Runnable {
        final ImageLoader loader;
        final Drawable drawable;

        DrawableSetter(ImageLoader loader, Drawable drawable) {
            this.loader = loader;
            this.drawable = drawable;
        }
        @Override
        public void run() {
            loader.view.setBackgroundDrawable(drawable);
            // Inline banners pass no callback, so only the background changes.
            if (loader.callback != null) {
                loader.callback.onLayoutReady(loader.contentView, loader.wrapper);
            }
        }
}
