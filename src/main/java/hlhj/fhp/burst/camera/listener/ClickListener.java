/*
 * Called, with no arguments, on a tap of the back or done button.
 */
package hlhj.fhp.burst.camera.listener;

/** A tap on one of the camera view's side buttons. */
public interface ClickListener {
    void onClick();
}
