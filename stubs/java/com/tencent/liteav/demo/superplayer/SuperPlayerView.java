package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plain stand-in for Tencent's SuperPlayerView (a player SDK that no registry serves): plays the
 * URL in the platform's VideoView, with a 全屏 control that enters and leaves full screen through
 * the callback.
 */
public class SuperPlayerView extends FrameLayout {
    /**
     * This view never calls onClickFloatCloseBtn, onClickSmallReturnBtn or onStartFloatWindowPlay.
     * Tencent's player calls them from its small-window and float-window controls.
     */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    private final VideoView mVideoView;
    private OnSuperPlayerViewCallback mCallback;
    private boolean mFullScreen;
    private boolean mPausedPlaying;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setTextColor(0xFFFFFFFF);
        fullScreen.setBackgroundColor(0x99000000);
        fullScreen.setPadding(16, 8, 16, 8);
        fullScreen.setOnClickListener(v -> {
            mFullScreen = !mFullScreen;
            fullScreen.setText(mFullScreen ? "退出全屏" : "全屏");
            if (mCallback != null) {
                if (mFullScreen) {
                    mCallback.onStartFullScreenPlay();
                } else {
                    mCallback.onStopFullScreenPlay();
                }
            }
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public void play(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public void onPause() {
        mPausedPlaying = mVideoView.isPlaying();
        mVideoView.pause();
    }

    public void onResume() {
        if (mPausedPlaying) {
            mVideoView.start();
        }
    }

    public void resetPlayer() {
        mVideoView.stopPlayback();
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mCallback = callback;
    }
}
