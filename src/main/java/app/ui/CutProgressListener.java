/*
 * Keeps playback within the cutter's chosen range. On each progress tick it reads the owner's
 * start and end times and video view. The owner is cast by type, so type must match the owner's
 * class.
 */
package app.ui;

import video.controller.VideoController2;
import video.dueeeke.videoplayer.player.VideoView;
import video.tophotoconverter.CutTimeVideo;
import video.tophotoconverter.CutVideo;

/** Keeps playback inside the chosen range: 0 on CutTimeVideo, 1 on CutVideo. */
public final class CutProgressListener implements VideoController2.ActionListener {
    public final Object owner;
    public final int type;

    public CutProgressListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onProgress(int positionMs) {
        int start;
        int end;
        VideoView videoView;
        if (type == 0) {
            CutTimeVideo activity = (CutTimeVideo) owner;
            start = activity.startTime;
            end = activity.endTime;
            videoView = activity.videoView;
        } else {
            CutVideo activity = (CutVideo) owner;
            start = activity.startTime;
            end = activity.endTime;
            videoView = activity.videoView;
        }
        // The range is half-open; for example, with start 2000 and end 5000, position 5000 calls
        // v(2000), while 4999 plays on.
        if (positionMs < start || positionMs >= end) videoView.v(start);
    }
}
