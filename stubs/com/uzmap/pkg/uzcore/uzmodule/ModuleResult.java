// Stand-in of the hybrid-app engine: what a _sync call hands back to the script.
package com.uzmap.pkg.uzcore.uzmodule;

public class ModuleResult {

    private final boolean value;

    public ModuleResult(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
