/* Stand-in for ExoPlayer (not served here): a player that keeps its media, play state and position; it renders nothing. */
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
    }
}
