// Stand-in for the video ad SDK's own view (an ad SDK, not rebuilt here): only what PlayClickListener uses.
package com.mbridge.msdk.video.module;

/** Holds the view and sets the play view's click listener. */
final class MBridgeVideoView$12 {
    final MBridgeVideoView this$0;

    MBridgeVideoView$12(MBridgeVideoView view) {
        this.this$0 = view;
        view.playView.setOnClickListener(new PlayClickListener(this));
    }
}
