package spinner;

/**
 * A view that SpinRunnable turns a step each frame.
 */
public interface SpinnerView {
}
