/*
 * Overrides start and pause so that each first lets the VideoView act and then calls the listener,
 * if one is set; without a listener it behaves as a plain VideoView.
 */
package com.lorrotix.only.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that tells its PlayPauseListener when playback starts or pauses (also when the
 * MediaController's button does it).
 */
public class MyVideoView extends VideoView {
    private PlayPauseListener mListener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        // Holds one listener at a time; a new one replaces the old, and null stops the callbacks.
        mListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // Runs after super.start(), so the listener sees playback already begun.
        if (mListener != null) {
            mListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mListener != null) {
            mListener.onPause();
        }
    }

    public interface PlayPauseListener {
        void onPlay();

        void onPause();
    }
}
