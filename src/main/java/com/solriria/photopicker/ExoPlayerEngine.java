/*
 * Plays a picked video in a media3 PlayerView for the picker library's preview.
 * onCreateVideoPlayer supplies the view, and onStarPlayer attaches a fresh looping ExoPlayer to it
 * and starts playback. onResume, onPause, isPlaying and destroy then act on whatever player the
 * view currently holds, and do nothing when it holds none. One listener list is shared by every
 * player this engine starts, so registered listeners hear events from whichever player is running.
 */
package com.solriria.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerEngine implements VideoPlayerEngine<PlayerView> {

    /**
     * A copy-on-write list lets a listener remove itself from inside a callback, because each loop
     * walks a snapshot taken when it begins.
     */
    private final CopyOnWriteArrayList<OnPlayerListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public View onCreateVideoPlayer(Context context) {
        PlayerView playerView = new PlayerView(context);
        playerView.setUseController(true);
        return playerView;
    }

    @Override
    public void onStarPlayer(PlayerView playerView, LocalMedia media) {
        Context context = playerView.getContext();
        // Each call builds a new ExoPlayer and releases any player the view already holds.
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().release();
        }
        ExoPlayer player = new ExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
        MediaItem item = MediaItem.fromUri(Uri.parse(media.getAvailablePath()));
        player.setMediaItem(item);
        // REPEAT_MODE_ONE restarts the same item each time it reaches its end, so the preview
        // loops.
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                for (OnPlayerListener listener : listeners) {
                    // STATE_IDLE matches none of these branches, so listeners hear only the ready,
                    // buffering and ended transitions.
                    if (state == ExoPlayer.STATE_READY) {
                        listener.onPlayerReady();
                    } else if (state == ExoPlayer.STATE_BUFFERING) {
                        listener.onPlayerLoading();
                    } else if (state == ExoPlayer.STATE_ENDED) {
                        listener.onPlayerEnd();
                    }
                }
            }
            @Override
            public void onPlayerError(PlaybackException error) {
                for (OnPlayerListener listener : listeners) {
                    // The PlaybackException is not passed on; listeners only learn that an error
                    // happened.
                    listener.onPlayerError();
                }
            }
        });
        // prepare starts loading the item, and play lets playback begin as soon as the player
        // reaches STATE_READY.
        player.prepare();
        player.play();
    }

    @Override
    public void onResume(PlayerView playerView) {
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().play();
        }
    }

    @Override
    public void onPause(PlayerView playerView) {
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().pause();
        }
    }

    @Override
    public boolean isPlaying(PlayerView playerView) {
        return playerView.getPlayer() != null && playerView.getPlayer().isPlaying();
    }

    @Override
    public void addPlayListener(OnPlayerListener listener) {
        // Duplicates are matched with equals and skipped, so a listener added twice is still
        // notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePlayListener(OnPlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void destroy(PlayerView playerView) {
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().release();
            // Clearing the view's player makes the null checks in onResume, onPause and isPlaying
            // skip the released instance until onStarPlayer attaches a new one.
            playerView.setPlayer(null);
        }
    }

    @Override
    public void onPlayerAttachedToWindow(PlayerView playerView) {

    }

    @Override
    public void onPlayerDetachedFromWindow(PlayerView playerView) {

    }
}
