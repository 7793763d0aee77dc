// Stand-in for the video ad SDK's own view (an ad SDK, not rebuilt here): only what PlayClickListener uses.
package com.mbridge.msdk.video.module;

/** The campaign that a video view plays. */
public class VideoCampaign {
    private int triggerClickSource;
    private RewardTemplateMode rewardTemplateMode;

    public int getTriggerClickSource() {
        return triggerClickSource;
    }

    public void setTriggerClickSource(int triggerClickSource) {
        this.triggerClickSource = triggerClickSource;
    }

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public void setRewardTemplateMode(RewardTemplateMode rewardTemplateMode) {
        this.rewardTemplateMode = rewardTemplateMode;
    }

    public static final class RewardTemplateMode {
        private final int mode;

        public RewardTemplateMode(int mode) {
            this.mode = mode;
        }

        public int f() {
            return mode;
        }
    }
}
