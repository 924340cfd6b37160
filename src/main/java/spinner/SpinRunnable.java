package spinner;

import com.dev.jzw.helper.picture.PictureSpinView;

/**
 * Turns the spinner by 30 degrees each frame while it is attached to a window.
 */
public class SpinRunnable implements Runnable {

    public final PictureSpinView view;

    public SpinRunnable(PictureSpinView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!PictureSpinView.isAttached(view)) {
            return;
        }
        float rotation = PictureSpinView.getSpinRotation(view) + 30;
        PictureSpinView.setSpinRotation(view, rotation < 360 ? rotation : rotation - 360);
        view.invalidate();
        view.postDelayed(this, PictureSpinView.getAnimationSpeed(view));
    }
}
