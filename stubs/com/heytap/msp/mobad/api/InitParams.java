// Stand-in for OPPO's (com.heytap.msp.mobad) init params.
package com.heytap.msp.mobad.api;

public class InitParams {
    boolean debug;

    public static class Builder {
        private final InitParams p = new InitParams();

        public Builder setDebug(boolean debug) {
            p.debug = debug;
            return this;
        }

        public InitParams build() {
            return p;
        }
    }
}
