// Stand-in for the compiler runtime's Beeper: plays a sine tone through AudioTrack.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class Beeper {
    private static final int RATE = 8000;
    private short[] samples;

    /** duration in ms, frequency in Hz */
    public void Initialize(int duration, int frequency) {
        samples = new short[RATE * duration / 1000];
        for (int i = 0; i < samples.length; i++)
            samples[i] = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * Short.MAX_VALUE / 2);
    }

    public void Beep() {
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, samples.length * 2, AudioTrack.MODE_STREAM);
        track.play();
        track.write(samples, 0, samples.length);
    }
}
