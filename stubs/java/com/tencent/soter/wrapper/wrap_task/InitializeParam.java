package com.tencent.soter.wrapper.wrap_task;

/** Stand-in for the Soter SDK's init parameters (scenes and logger). */
public class InitializeParam {
    public int[] scenes;

    public static class InitializeParamBuilder {
        private final InitializeParam param = new InitializeParam();

        public InitializeParamBuilder setScenes(int... scenes) {
            param.scenes = scenes;
            return this;
        }

        public InitializeParamBuilder setSoterLogger(Object logger) {
            return this;
        }

        public InitializeParam build() {
            return param;
        }
    }
}
