package app.media.base.feedback

import android.app.Activity
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the short confirmation beep after a record is added.
 */
class FeedbackHelper(activity: Activity) {
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME)

    /** Beeps for durationMs milliseconds. */
    fun playFeedback(durationMs: Int) {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, durationMs)
    }
}
