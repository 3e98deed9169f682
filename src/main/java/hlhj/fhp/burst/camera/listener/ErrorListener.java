/*
 * Told of a failed recording write, or of missing audio permission.
 */
package hlhj.fhp.burst.camera.listener;

/** Told when the camera fails or recording lacks the audio permission. */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
