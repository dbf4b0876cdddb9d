/*
 * Stand-in for the com.chenenyu.router library (not served by any registry): names the modules
 * whose route tables Router.initialize loads.
 */
package com.chenenyu.router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Configuration {
    final List<String> modules;

    private Configuration(List<String> modules) {
        this.modules = modules;
    }

    public static class Builder {
        private final List<String> mModules = new ArrayList<>();

        public Builder registerModules(String... modules) {
            mModules.addAll(Arrays.asList(modules));
            return this;
        }

        public Configuration build() {
            return new Configuration(mModules);
        }
    }
}
